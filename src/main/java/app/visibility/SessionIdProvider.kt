/*
 * Holds the app visibility state, which starts as unknown, together with a lock and the listener
 * set shared by the visibility classes.
 */
package app.visibility

import io.heap.core.common.proto.TrackProtos
import lifecycle.VisibilityListener
import java.util.LinkedHashSet
import java.util.concurrent.locks.ReentrantLock

object SessionIdProvider {
    var state = State.VISIBILITY_STATE_UNKNOWN
    /**
     * Fair lock: waiting threads acquire it in arrival order.
     */
    val lock = ReentrantLock(true)
    /**
     * Insertion-ordered, so listeners are notified in the order they were added, and adding one
     * twice has no effect.
     */
    val listeners = LinkedHashSet<VisibilityListener>()

    fun isForeground(): Boolean {
        return SessionIdProvider.state == State.VISIBILITY_STATE_APP_FOREGROUND
    }

    enum class State(val event: TrackProtos.Event.a_2) {
        VISIBILITY_STATE_UNKNOWN(TrackProtos.Event.a_2.APP_VISIBILITY_UNKNOWN_UNSPECIFIED),
        VISIBILITY_STATE_APP_FOREGROUND(TrackProtos.Event.a_2.APP_VISIBILITY_FOREGROUNDED),
        VISIBILITY_STATE_APP_BACKGROUND(TrackProtos.Event.a_2.APP_VISIBILITY_BACKGROUNDED);
    }

}
