/*
 * Writes sync errors and results as log lines, calling m("SyncWorker") on tj.a_2.a before each
 * one. An error logs the exception with its message, or with an empty string when the message is
 * null.
 */
package syncstatus

import com.weltera.models.domain.SyncReason
import app.timeentry2.SyncResult
import sync.sequence.ErrorHandler

class SyncStatusLogger: ErrorHandler {
    override suspend fun handleError(e: Exception, event: SyncReason) {
        val logger = tj.a_2.a
        logger.m("SyncWorker")
        logger.d(e, e.message ?: "")
    }

    override suspend fun onEvent(result: SyncResult, event: SyncReason) {
        // Each SyncResult maps to one fixed text; for example, Syncing with stepIndex 2 and step S
        // gives "Syncing (2: S)".
        val message = when(result) {
            is SyncResult.Failed -> "Sync failed"
            SyncResult.Synced -> "Synced"
            is SyncResult.Syncing -> "Syncing (${result.stepIndex}: ${result.step})"
            SyncResult.OfflineModeDetected -> "Offline mode detected"
            SyncResult.UnknownResult -> "Unknown"
        }
        val logger = tj.a_2.a
        logger.m("SyncWorker")
        logger.b(message)
    }
}
