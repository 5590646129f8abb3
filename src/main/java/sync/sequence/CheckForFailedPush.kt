package sync.sequence

import app.timeentry2.SyncEvent
import sync.processing.FailedSyncsSelector
import javax.inject.Inject

class CheckForFailedPush @Inject constructor(
    private val failedSyncsSelector: FailedSyncsSelector,
    private val syncNotificationsHandler: SyncListener
) : SuspendAction {

    /**
     * Each event reports the current failing syncs to the listener.
     */
    override suspend fun emit(event: SyncEvent) {
        when (event) {
            // Initial reports nothing.
            SyncEvent.Initial -> Unit
            // Terminal events report finished. Any other event counts as started.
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
