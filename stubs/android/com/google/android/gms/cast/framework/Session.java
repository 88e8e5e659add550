// Stand-in for Google Cast's com.google.android.gms.cast.framework.Session
// (play-services-cast-framework), which cannot run here: Cast needs Play services and a receiver device.
package com.google.android.gms.cast.framework;

public abstract class Session {
    private final String sessionId;

    Session(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
