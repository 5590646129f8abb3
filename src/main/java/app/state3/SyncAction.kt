package app.state3

import app.security.Marker
import app.timeentry2.FavoriteEvent

sealed class SyncAction {
    data object BlankUserSetupFinished : SyncAction()
    data object ExistingUserSetupFinished : SyncAction()
    /**
     * Defaults to FavoriteEvent.Initial when no reason is given.
     */
    data class StartSyncing(val syncReason: FavoriteEvent = FavoriteEvent.Initial) : SyncAction()
    data class SyncStarted(val stepIndex: Int, val step: String, val syncReason: FavoriteEvent) : SyncAction()
    data class SyncFinished(val syncReason: FavoriteEvent) : SyncAction()
    data class SyncFailed(val exception: Exception, val syncReason: FavoriteEvent) : SyncAction()

    /**
     * Only this action also implements Marker. It carries the original sync reason so the sync
     * that follows the token exchange keeps that reason.
     */
    data class ExchangeAccessTokenSucceeded(val syncReason: FavoriteEvent) : SyncAction(), Marker
    data class ExchangeAccessTokenFailed(val exception: Exception) : SyncAction()
    data object OfflineModeDetected : SyncAction()
}
