package syncstatus

import app.errors.RetryPredicate
import app.timeentry2.FavoriteEvent
import app.timeentry2.SyncResult
import sync.sequence.ErrorHandler

/**
 * Forwards sync errors to [delegate]; sync status events are not forwarded.
 */
internal class SyncStatusForwarder(
    private val delegate: RetryPredicate
) : ErrorHandler {
    /**
     * The result of shouldRetry is discarded, so this handler never changes whether sync retries.
     */
    override suspend fun handleError(t: Exception, event: FavoriteEvent) {
        delegate.shouldRetry(t)
    }

    /**
     * Status events are dropped here; only errors reach the delegate.
     */
    override suspend fun onEvent(result: SyncResult, event: FavoriteEvent) {
        ErrorHandler.Defaults.emptyListener()
    }
}
