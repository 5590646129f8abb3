package sync.sequence

import app.timeentry2.FavoriteEvent
import sync.processing.FailedSyncsSelector
import javax.inject.Inject

class CheckForFailedPush @Inject constructor(
    private val failedSyncsSelector: FailedSyncsSelector,
    private val syncNotificationsHandler: SyncListener
) : SuspendAction {

    /**
     * Each event reports the current failing syncs to the listener.
     */
    override suspend fun emit(event: FavoriteEvent) {
        when (event) {
            // Initial reports nothing.
            FavoriteEvent.Initial -> Unit
            // Terminal events report finished. Any other event counts as started.
            FavoriteEvent.Failure,
            FavoriteEvent.Cancel,
            FavoriteEvent.Success -> syncNotificationsHandler.onSyncFinished(
                failedSyncsSelector.getAllFailingToSync()
            )
            else -> syncNotificationsHandler.onSyncStarted(
                failedSyncsSelector.getAllFailingToSync()
            )
        }
    }
}
