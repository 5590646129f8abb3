/*
 * Turns sync progress reports into SyncAction dispatches on the store. Started, finished and
 * failed actions carry the SyncReason, while the offline action does not.
 */
package com.weltera.sync.domain

import app.timeentry2.SyncResult
import com.weltera.komposable.architecture.Store
import com.weltera.models.domain.SyncProgress
import com.weltera.models.domain.SyncReason
import com.weltera.sync.sequence.SyncSequenceListener

internal class ActionDispatcherSequenceListener(
    private val store: Store<SyncState, SyncAction>
) : SyncSequenceListener {
    override suspend fun onProgressChanged(syncProgress: SyncProgress, syncReason: SyncReason) {
        // Only Syncing carries the step index and step, and SyncStarted forwards both. Progress
        // kinds not listed below are ignored.
        when (syncProgress) {
            is SyncResult.Syncing -> {
                store.dispatch(SyncAction.SyncStarted(syncProgress.stepIndex, syncProgress.step, syncReason))
            }
            is SyncResult.Synced -> store.dispatch(SyncAction.SyncFinished(syncReason))
            is SyncResult.Failed -> store.dispatch(SyncAction.SyncFailed(syncProgress.exception, syncReason))
            // This case is matched by equality rather than type and dispatches without the reason.
            SyncResult.OfflineModeDetected -> store.dispatch(SyncAction.OfflineModeDetected)
            else -> Unit
        }
    }
}
