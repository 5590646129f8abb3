/*
 * Wraps each message in an event stamped with the milliseconds elapsed since a stored time, then
 * queues it; exceptions go directly to f_2.a().b.
 */
package logging2

import Z8.f_2
import firebase.installation.t_2

class EventLogger : Logger2 {
    override fun log(s: String) {
        val registry = f_2.a()
        val sessionState = registry.a
        val now = System.currentTimeMillis()
        val delta = now - sessionState.d
        val eventRecorder = sessionState.g
        val logEvent = t_2(eventRecorder, delta, s)
        eventRecorder.e.a(logEvent)
    }

    override fun logException(throwable: Throwable) {
        f_2.a().b(throwable)
    }
}
