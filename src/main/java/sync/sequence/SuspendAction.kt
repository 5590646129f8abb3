package sync.sequence

import com.weltera.models.domain.SyncReason

/**
 * Single suspend callback through which a sequence step runs for the SyncReason of the sync.
 */
internal interface SuspendAction {
    suspend fun emit(event: SyncReason)
}
