// Stand-in for Google Cast's com.google.android.gms.cast.framework.CastState
// (play-services-cast-framework), which cannot run here: Cast needs Play services and a receiver device.
package com.google.android.gms.cast.framework;

public final class CastState {
    public static final int NOT_CONNECTED = 2;
    public static final int CONNECTED = 4;

    private CastState() {
    }
}
