/*
 * Maps each sync progress update to an event and tells the SyncListener about the items failing to
 * sync. Running events send a start notice, while success, failure or an offline cancel send a
 * finish notice. FailedSyncsSelector is queried anew for each of these events.
 */
package sync.sequence

import app.timeentry2.SyncEvent
import app.timeentry2.SyncResult
import com.weltera.models.domain.SyncProgress
import com.weltera.models.domain.SyncReason
import com.weltera.sync.sequence.SyncSequenceListener
import sync.processing.FailedSyncsSelector
import javax.inject.Inject

class CheckForFailedPush @Inject constructor(
    private val failedSyncsSelector: FailedSyncsSelector,
    private val syncNotificationsHandler: SyncListener
) : SyncSequenceListener {

    /**
     * The sync sequence's progress as events: each step running, then the end (synced, failed, or
     * given up offline).
     */
    override suspend fun onProgressChanged(syncProgress: SyncProgress, syncReason: SyncReason) = emit(
        when (syncProgress) {
            SyncResult.UnknownResult -> SyncEvent.Initial
            is SyncResult.Syncing -> SyncEvent.Running
            is SyncResult.Failed -> SyncEvent.Failure
            SyncResult.OfflineModeDetected -> SyncEvent.Cancel
            SyncResult.Synced -> SyncEvent.Success
        }
    )

    suspend fun emit(event: SyncEvent) {
        when (event) {
            // The unknown starting state sends no notice.
            SyncEvent.Initial -> Unit
            // Offline detection ends the run just like success or failure, so it also gets a
            // finish notice.
            SyncEvent.Failure,
            SyncEvent.Cancel,
            SyncEvent.Success -> syncNotificationsHandler.onSyncFinished(
                failedSyncsSelector.getAllFailingToSync()
            )
            else -> syncNotificationsHandler.onSyncStarted(
                failedSyncsSelector.getAllFailingToSync()
            )
        }
    }
}
