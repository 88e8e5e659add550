// Stand-in for Google Cast's com.google.android.gms.cast.framework.CastSession
// (play-services-cast-framework), which cannot run here: Cast needs Play services and a receiver device.
// A session with a stand-in device; SessionManager.startSession() creates it.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession extends Session {
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();

    CastSession(String sessionId) {
        super(sessionId);
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }
}
