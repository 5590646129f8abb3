/*
 * Gates a sync run on the service's health level. emit reads the stored level, with none counting
 * as Green, and returns at once when isOkToSync allows it. Otherwise it fetches a fresh level and
 * stores it. It then throws SyncBlockedDueToDegradedServicedLevels for anything but Green, except
 * in debug builds, where it only logs. If the fetch fails with an IOException, the stored level
 * decides instead.
 */
package sync.sequence

import api.status.ApiStatusApiClient
import app.buildinfo.BuildInfo
import app.storage.ApiStatusStore
import com.weltera.common.storage.LastTimeUsageStore
import app.timeentry2.ApiStatus
import com.weltera.models.domain.SyncReason
import app.util.durationBetween
import com.weltera.common.feature.exceptions.SyncBlockedDueToDegradedServicedLevels
import kotlinx.coroutines.flow.first
import time.TimeService
import timber.log.Timber
import java.io.IOException
import java.time.Duration
import javax.inject.Inject

class CheckApiStatus @Inject constructor(
    private val timeService: TimeService,
    private val lastTimeUsageStore: LastTimeUsageStore,
    private val apiStatusStore: ApiStatusStore,
    private val apiStatusApiClient: ApiStatusApiClient,
    private val debugSettings: BuildInfo
) : SuspendAction {

    override suspend fun emit(event: SyncReason) {
        // A missing stored level counts as Green, so a first run never blocks here.
        val currentStatus = apiStatusStore.getStatus().first() ?: ApiStatus.Green

        Timber.tag("SyncStep:CheckApi").d("Tried to sync with api status level: $currentStatus")
        // Past this return the stored level is Yellow or Red, because isOkToSync accepts Green at
        // once.
        if (isOkToSync(currentStatus)) return

        try {
            val newStatus = apiStatusApiClient.fetchStatus().toString().let { ApiStatus.fromString(it) }
            Timber.tag("SyncStep:CheckApi").d("Updated api status level to: $newStatus")
            // The fresh level is saved before the Green check, so a blocked run still leaves it
            // for the next run to read.
            apiStatusStore.editValue(newStatus.toString())

            if (newStatus != ApiStatus.Green) {
                if (debugSettings.isDebug) {
                    Timber.tag("SyncStep:CheckApi").d(
                        "Allowing sync in debug. Would throw: ${SyncBlockedDueToDegradedServicedLevels::class}"
                    )
                } else {
                    throw SyncBlockedDueToDegradedServicedLevels(newStatus)
                }
            }
        } catch (e: IOException) {
            // The status could not be refreshed, so the stored level decides
            if (currentStatus != ApiStatus.Green) throw SyncBlockedDueToDegradedServicedLevels(currentStatus)
        }
    }

    /**
     * True for Green, when no sync attempt is recorded, or when the time since the last attempt
     * reaches the level's wait. For example, Yellow with an attempt 45 s ago passes (45 ≥ 30 s),
     * while Red 90 s ago does not (under 2 min).
     */
    suspend fun isOkToSync(status: ApiStatus): Boolean {
        if (status == ApiStatus.Green) return true
        val lastSyncAttempt =
            lastTimeUsageStore.get(LastTimeUsageStore.Key.LastSyncAttempt) ?: return true
        val now = timeService.nowDateTime()
        val minTimeToWaitBeforeAttempt = when (status) {
            // Green has returned above; this branch only keeps the when exhaustive.
            ApiStatus.Green -> Duration.ZERO
            ApiStatus.Yellow -> Duration.ofSeconds(30)
            ApiStatus.Red -> Duration.ofMinutes(2)
        }
        return lastSyncAttempt.durationBetween(now) >= minTimeToWaitBeforeAttempt
    }
}
