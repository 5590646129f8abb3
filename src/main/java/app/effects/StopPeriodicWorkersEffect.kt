/*
 * Tears down background work by first unsubscribing the push token and then cancelling the sync
 * controller, and returns no follow-up action.
 */
package app.effects

import app.action.AppAction
import app.effects2.SyncController
import com.weltera.komposable.architecture.Effect
import tc.FcmTokenService

class StopPeriodicWorkersEffect(
    private val fcmTokenService: FcmTokenService,
    private val syncController: SyncController,
) : Effect<AppAction?> {
    override suspend fun execute(): AppAction? {
        fcmTokenService.unsubscribeToken()
        syncController.cancel()
        return null
    }
}
