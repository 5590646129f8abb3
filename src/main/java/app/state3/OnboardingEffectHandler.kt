/*
 * Forwards sync progress events to the store as SyncAction messages, so the reducer can record
 * each stage of the sync. The SyncReason of the running sync is passed along with start, finish
 * and failure, but not with offline detection.
 */
package app.state3

import app.redux.ScopableStore
import com.weltera.models.domain.SyncReason
import app.timeentry2.SyncResult
import sync.sequence.ErrorContext
import sync.sequence.ErrorHandler
import sync.sequence.EventContext

class OnboardingEffectHandler(private val dispatcher: ScopableStore<SyncState, SyncAction>) : ErrorHandler {
    /**
     * The exception, reason and context are not used; every error gets
     * ErrorHandler.emptyHandler().
     */
    override fun handleError(exception: Exception, syncReason: SyncReason, context: ErrorContext) =
        ErrorHandler.emptyHandler()

    override fun onEvent(result: SyncResult, syncReason: SyncReason, context: EventContext) {
        when (result) {
            is SyncResult.Syncing -> dispatcher.send(SyncAction.SyncStarted(result.stepIndex, result.step, syncReason))
            is SyncResult.Synced -> dispatcher.send(SyncAction.SyncFinished(syncReason))
            is SyncResult.Failed -> dispatcher.send(
                SyncAction.SyncFailed(
                    result.exception,
                    syncReason
                )
            )

            SyncResult.OfflineModeDetected -> dispatcher.send(SyncAction.OfflineModeDetected)

            // An unknown result sends nothing, so the stored sync progress stays as it was.
            SyncResult.UnknownResult -> Unit
        }
    }

}
