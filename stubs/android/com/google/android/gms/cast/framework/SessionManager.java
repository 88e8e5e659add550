// Stand-in for Google Cast's com.google.android.gms.cast.framework.SessionManager
// (play-services-cast-framework), which cannot run here: Cast needs Play services and a receiver device.
// There is no device discovery: startSession() connects to a stand-in device at once, and
// endCurrentSession(boolean) disconnects; both call the listeners synchronously.
package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.List;

public class SessionManager {
    private final List<Registration> registrations = new ArrayList<>();
    private CastSession currentSession;
    private int sessionCount;

    SessionManager() {
    }

    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        for (Registration registration : registrations) {
            if (registration.listener == listener && registration.sessionClass == sessionClass) return;
        }
        registrations.add(new Registration(listener, sessionClass));
    }

    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration registration = registrations.get(i);
            if (registration.listener == listener && registration.sessionClass == sessionClass) registrations.remove(i);
        }
    }

    /** Null while no session is connected. */
    public CastSession getCurrentCastSession() {
        return currentSession;
    }

    /**
     * Connects to the stand-in device: ends the current session if there is one, then calls
     * onSessionStarting and, once the new session is current, onSessionStarted.
     */
    public CastSession startSession() {
        if (currentSession != null) endCurrentSession(true);
        sessionCount++;
        CastSession session = new CastSession("stand-in-session-" + sessionCount);
        for (Registration registration : matching(session)) registration.listener.onSessionStarting(session);
        currentSession = session;
        for (Registration registration : matching(session)) {
            registration.listener.onSessionStarted(session, session.getSessionId());
        }
        return session;
    }

    /**
     * Calls onSessionEnding, clears the current session, then calls onSessionEnded with error 0.
     * Does nothing without a current session. stopCasting is accepted as the device's choice and
     * changes nothing here.
     */
    public void endCurrentSession(boolean stopCasting) {
        CastSession session = currentSession;
        if (session == null) return;
        for (Registration registration : matching(session)) registration.listener.onSessionEnding(session);
        currentSession = null;
        for (Registration registration : matching(session)) registration.listener.onSessionEnded(session, 0);
    }

    // A copy, so that listeners may add or remove listeners while being called.
    private List<Registration> matching(Session session) {
        List<Registration> result = new ArrayList<>();
        for (Registration registration : registrations) {
            if (registration.sessionClass.isInstance(session)) result.add(registration);
        }
        return result;
    }

    private static final class Registration {
        final SessionManagerListener<Session> listener;
        final Class<?> sessionClass;

        @SuppressWarnings("unchecked")
        Registration(SessionManagerListener<? extends Session> listener, Class<?> sessionClass) {
            this.listener = (SessionManagerListener<Session>) listener;
            this.sessionClass = sessionClass;
        }
    }
}
