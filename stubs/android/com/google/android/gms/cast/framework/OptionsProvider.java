// Stand-in for Google Cast's com.google.android.gms.cast.framework.OptionsProvider
// (play-services-cast-framework), which cannot run here: Cast needs Play services and a receiver device.
// CastContext instantiates the class named by the manifest meta-data
// com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME.
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.List;

public interface OptionsProvider {
    CastOptions getCastOptions(Context context);

    List<SessionProvider> getAdditionalSessionProviders(Context context);
}
