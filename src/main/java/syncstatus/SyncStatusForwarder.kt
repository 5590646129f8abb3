package syncstatus

import app.errors.RetryPredicate
import com.weltera.models.domain.SyncReason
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
    override suspend fun handleError(t: Exception, event: SyncReason) {
        delegate.shouldRetry(t)
    }

    /**
     * Status events are dropped here; only errors reach the delegate.
     */
    override suspend fun onEvent(result: SyncResult, event: SyncReason) {
        ErrorHandler.Defaults.emptyListener()
    }
}
