/*
 * Gates a sync on the server's health level, which is kept in a local store and refreshed from the
 * status endpoint. The step ends at once when the level is Green, when a degraded level's cooldown
 * since the last recorded sync attempt has passed, or when no attempt is recorded. Only a degraded
 * level still inside its cooldown queries the endpoint and stores the answer; the step then throws
 * unless the answer is Green or the build is debug.
 */
package com.weltera.sync.sequence

import com.weltera.api.clients.status.StatusApiClient
import app.util.durationBetween
import com.weltera.common.feature.BuildInfo
import com.weltera.common.feature.exceptions.SyncBlockedDueToDegradedServicedLevels
import time.TimeService
import com.weltera.common.storage.ApiStatusStore
import com.weltera.common.storage.LastTimeUsageStore
import com.weltera.models.domain.ApiStatus
import com.weltera.models.domain.SyncReason
import java.time.Duration
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber

class CheckApiStatus @Inject constructor(
    private val timeService: TimeService,
    private val lastTimeUsageStore: LastTimeUsageStore,
    private val apiStatusStore: ApiStatusStore,
    private val apiStatusApiClient: StatusApiClient,
    private val buildInfo: BuildInfo
) : SyncStep {
    override suspend fun run(syncReason: SyncReason) {
        // An empty store counts as Green, so the step returns without querying the endpoint.
        val status = apiStatusStore.flow.firstOrNull() ?: ApiStatus.Green
        Timber.tag("SyncStep:CheckApi").d("Tried to sync with api status level: $status")

        // For example, Yellow with the last attempt 10 seconds ago gives 10 < 30, so the endpoint
        // is queried; with the last attempt 45 seconds ago, the step returns here.
        if (isOkToSync(status)) return

        try {
            val newStatus = ApiStatus.fromString(apiStatusApiClient.status().toString())
            Timber.tag("SyncStep:CheckApi").d("Updated api status level to: $newStatus")
            apiStatusStore.set(newStatus)

            if (newStatus == ApiStatus.Green)
                return
            else if (buildInfo.isDebug)
                Timber.tag("SyncStep:CheckApi")
                    .d("Allowing sync in debug. Would throw: ${SyncBlockedDueToDegradedServicedLevels::class}")
            else
                throw SyncBlockedDueToDegradedServicedLevels(newStatus)
        } catch (e: IOException) {
            // On a network failure the previously stored level decides the outcome, and the
            // exception carries that level.
            if (status == ApiStatus.Green) return
            throw SyncBlockedDueToDegradedServicedLevels(status)
        }
    }

    private suspend fun isOkToSync(status: ApiStatus) =
        when (status) {
            ApiStatus.Green -> true
            else -> {
                lastTimeUsageStore.getLastSyncAttempt()
                    ?.let { durationBetween(it, timeService.now()) >= cooldownBetweenSyncs(status) }
                    ?: true
            }
        }

    private fun cooldownBetweenSyncs(status: ApiStatus) =
        when (status) {
            ApiStatus.Green -> Duration.ZERO
            ApiStatus.Yellow -> Duration.ofSeconds(30)
            ApiStatus.Red -> Duration.ofMinutes(2)
        }
}
