// Stand-in for Google Cast's com.google.android.gms.cast.framework.media.MediaIntentReceiver
// (play-services-cast-framework), which cannot run here: Cast needs Play services and a receiver device.
// Only the action names that notification options refer to.
package com.google.android.gms.cast.framework.media;

public class MediaIntentReceiver {
    public static final String ACTION_TOGGLE_PLAYBACK = "cast.standin.action.TOGGLE_PLAYBACK";
    public static final String ACTION_STOP_CASTING = "cast.standin.action.STOP_CASTING";
}
