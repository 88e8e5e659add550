/*
 * Turns the Cast SessionManagerListener callbacks into two hooks for subclasses. A started or
 * resumed session calls onApplicationConnected with that session. An ended session, a failed start
 * or a failed resume calls onApplicationDisconnected. The starting, resuming, ending and suspended
 * callbacks do nothing, so a suspended session fires neither hook.
 */
package tv.vhx.cheddar.casting

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener

open class SessionManagerHelper : SessionManagerListener<CastSession> {
    override fun onSessionEnded(session: CastSession, error: Int) {
        onApplicationDisconnected()
    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        onApplicationConnected(session)
    }

    override fun onSessionResumeFailed(session: CastSession, error: Int) {
        onApplicationDisconnected()
    }

    override fun onSessionStarted(session: CastSession, sessionId: String) {
        onApplicationConnected(session)
    }

    override fun onSessionStartFailed(session: CastSession, error: Int) {
        onApplicationDisconnected()
    }

    /**
     * Both hooks are empty by default, so a subclass overrides only the ones it needs.
     */
    open fun onApplicationConnected(session: CastSession) {}

    open fun onApplicationDisconnected() {}

    override fun onSessionEnding(session: CastSession) = Unit
    override fun onSessionResuming(session: CastSession, sessionId: String) = Unit
    override fun onSessionStarting(session: CastSession) = Unit
    override fun onSessionSuspended(session: CastSession, reason: Int) = Unit
}
