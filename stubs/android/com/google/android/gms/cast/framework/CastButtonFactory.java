// Stand-in for Google Cast's com.google.android.gms.cast.framework.CastButtonFactory
// (play-services-cast-framework), which cannot run here: Cast needs Play services and a receiver device.
// It only enables the button; the button keeps mediarouter's own behaviour.
package com.google.android.gms.cast.framework;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    /** The context is not used and may be null. */
    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
        button.setEnabled(true);
    }
}
