/*
 * Messages handled by the onboarding reducer. Sync lifecycle actions carry the SyncReason, so the
 * reason is kept across the token exchange. Setup results and offline detection carry no data.
 */
package app.state3

import app.security.Marker
import com.weltera.models.domain.SyncReason

sealed class SyncAction {
    data object BlankUserSetupFinished : SyncAction()
    data object ExistingUserSetupFinished : SyncAction()
    /**
     * Defaults to SyncReason.Initial when no reason is given.
     */
    data class StartSyncing(val syncReason: SyncReason = SyncReason.Initial) : SyncAction()
    /**
     * stepIndex and step are copied unchanged into SyncResult.Syncing by the reducer.
     */
    data class SyncStarted(val stepIndex: Int, val step: String, val syncReason: SyncReason) : SyncAction()
    data class SyncFinished(val syncReason: SyncReason) : SyncAction()
    data class SyncFailed(val exception: Exception, val syncReason: SyncReason) : SyncAction()

    /**
     * The only action here that also implements Marker.
     */
    data class ExchangeAccessTokenSucceeded(val syncReason: SyncReason) : SyncAction(), Marker
    data class ExchangeAccessTokenFailed(val exception: Exception) : SyncAction()
    data object OfflineModeDetected : SyncAction()
}
