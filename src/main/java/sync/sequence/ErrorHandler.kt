package sync.sequence

import app.timeentry2.SyncEvent
import app.timeentry2.SyncStore

/**
 * Receives errors and events from a sync sequence; implementers override only the callbacks they
 * need.
 */
internal interface ErrorHandler {
    // Both callbacks do nothing unless an implementation overrides them.
    suspend fun handleError(e: Exception, event: SyncEvent) {}

    suspend fun onEvent(store: SyncStore<*, *>, event: SyncEvent) {}
}
