package sync.sequence

import app.timeentry2.SyncEvent

/**
 * Single suspend callback through which a sequence step passes each SyncEvent onward.
 */
internal interface SuspendAction {
    suspend fun emit(event: SyncEvent)
}
