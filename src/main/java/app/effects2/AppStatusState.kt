/*
 * Holds app-wide status as one immutable value. By default the API is green, the network is
 * connected, there has been no sync yet and no loading screen is shown.
 */
package app.effects2

import com.weltera.models.domain.ApiStatus
import app.timeentry2.SyncResult
import java.time.OffsetDateTime

data class AppStatusState(
    val apiStatus: ApiStatus = ApiStatus.Green,
    val syncProgress: SyncResult = SyncResult.UnknownResult,
    val lastSyncTimestamp: OffsetDateTime? = null,
    val isConnectedToNetwork: Boolean = true,
    val showLoadingScreen: Boolean = false
)
