/*
 * Runs the pull step of a sync. It records the attempt time, picks a pull strategy from the
 * trigger and a remote flag, and saves the returned server start time as the next since value. It
 * then checks authorization and workspace state. Incremental pulls merge through
 * ProcessPullTransaction, while full and reset pulls replace local state through
 * ResetLocalStateTransaction. A permission de-sync triggers a second full pull that overwrites the
 * saved since value, and a missing workspace ends the run with NoWorkspaceException.
 */
package sync.sequence

import app.messaging.AnalyticsClient
import com.weltera.common.storage.LastTimeUsageStore
import app.sync.api.LocalRepository
import app.sync.api.OrganizationRepository
import app.sync.api.TemplateRepository
import com.weltera.models.domain.SyncReason
import api.error.SyncApi
import com.weltera.api.exceptions.BadRequestException
import com.weltera.common.feature.exceptions.NoWorkspaceException
import com.weltera.common.feature.services.analytics.AnalyticsEvent
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import remoteconfig.ConfigStateProvider
import resultmapping.writeUtcDateTime
import sync.processing.ProcessPullTransaction
import sync.processing.ResetLocalStateTransaction
import sync.processing.ResponseProcessor
import timber.log.Timber
import time.LastSinceDateStorage
import time.TimeService

class PullSync(
    private val syncApiClient: SyncApi,
    private val lastSinceDateStorage: LastSinceDateStorage,
    private val responseProcessor: ResponseProcessor,
    private val userRepository: TemplateRepository,
    private val workspaceRepository: LocalRepository,
    private val organizationRepository: OrganizationRepository,
    private val timeService: TimeService,
    private val lastTimeUsageStore: LastTimeUsageStore,
    private val featureConfigService: ConfigStateProvider,
    private val analyticsService: AnalyticsClient,
) : SuspendAction {

    override suspend fun run(trigger: SyncReason) {
        // The attempt time is saved before pulling, so it is recorded even when the pull throws.
        lastTimeUsageStore.save(
            key = LastTimeUsageStore.Key.LastSyncAttempt,
            timestamp = lastTimeUsageStore.clock.now()
        )

        val sinceTime = safePull(trigger)
        // The stored value is the response's serverStartTime, which pull() later sends as since.
        lastSinceDateStorage.saveLastSince(sinceTime)

        Timber.tag("SyncStep:Pull").writeUtcDateTime("New since time: %s", sinceTime)

        handlePermissionsOutOfSyncScenario()
        handlePotentialNoWorkspaceScenario()
    }

    private suspend fun handlePermissionsOutOfSyncScenario() {
        // A null result skips the permission check entirely.
        val user = userRepository.fetchTemplates() ?: return
        when {
            // A full pull happens when currentAuthorizationUpdatedAt is null or differs from
            // lastAuthorizationUpdateAt.
            user.currentAuthorizationUpdatedAt != null &&
                user.currentAuthorizationUpdatedAt == user.lastAuthorizationUpdateAt -> {
                // Permissions are already in sync, nothing to refresh
            }
            else -> {
                Timber.tag("SyncStep:Pull").b("Syncing due to authorization de-sync")

                analyticsService.track(AnalyticsEvent("PermissionsRefreshStarted", emptyMap()))

                val sinceTime = pullFull()
                lastSinceDateStorage.saveLastSince(sinceTime)

                analyticsService.track(AnalyticsEvent("PermissionsRefreshFinished", emptyMap()))

                Timber.tag("SyncStep:Pull").writeUtcDateTime("New since time: %s", sinceTime)
            }
        }
    }

    private suspend fun handlePotentialNoWorkspaceScenario() {
        when {
            // The workspace check comes first and throws, so the default workspace check and
            // workspace selection only run when it does not.
            workspaceRepository.doesNotHaveAnyWorkspace() -> throw NoWorkspaceException()
            // If a default workspace already exists, nothing changes; otherwise the first local
            // workspace is chosen.
            userRepository.doesNotHaveDefaultWorkspace().not() -> return
            else -> setDefaultWorkspaceAutomatically()
        }
    }

    private suspend fun pull(): Long {
        val since = lastSinceDateStorage.getLastSince()
        Timber.tag("SyncStep:Pull").writeUtcDateTime("Pull data since: %s", since)

        val response = syncApiClient.fetchPullResponse(since = since)
        PullResponseLogger.logPullResponse(response)

        // A mismatch, for example 3 stored against 4 returned, discards this incremental response
        // and does a full pull instead.
        val organizationSize = organizationRepository.getOrganizationPolicy()
        if (organizationSize != response.organizations.size) {
            Timber.tag("SyncStep:Pull").b("Organizations size changed, falling back to full pull")
            return pullFull()
        }

        val database = responseProcessor.database
        val cacheStore = database.getCacheStore()
        // isFullSync = false merges the delta into the existing cache store instead of replacing
        // state.
        database.runTransaction(ProcessPullTransaction(response, cacheStore, responseProcessor, isFullSync = false))
        return response.serverStartTime
    }

    private suspend fun pullAndResetLocalState(): Long {
        Timber.tag("SyncStep:Pull").b("pullAndResetLocalState since is null")

        // A null since requests the whole dataset from the server.
        val response = syncApiClient.fetchPullResponse(since = null)
        PullResponseLogger.logPullResponse(response)

        val report = responseProcessor.database.runTransaction(ResetLocalStateTransaction(responseProcessor, response))
        Timber.tag("SyncStep:Pull").b("%s", report)
        return response.serverStartTime
    }

    private suspend fun pullFull(): Long {
        Timber.tag("SyncStep:Pull").b("pullFull making 2 requests with and without since")
        // Both requests run concurrently inside coroutineScope, so a failure in either cancels the
        // other and propagates.
        val response = coroutineScope {
            val fullResponse = async {
                // An empty clients list is retried once. At most two such attempts each wait 5
                // seconds, then a third request is returned whatever it contains. That makes up to
                // three full requests and 10 seconds of waiting.
                repeat(2) {
                    val response = syncApiClient.fetchPullResponse(since = null)
                    if (response.clients.isEmpty()) {
                        delay(5.seconds)
                        return@repeat
                    } else {
                        return@async response
                    }
                }
                syncApiClient.fetchPullResponse(since = null)
            }

            val recentDataResponse = async {
                // The window starts two months before now, in epoch seconds.
                val twoMonthAgoSince = timeService.nowDateTime().minusMonths(2).toEpochSecond()
                syncApiClient.fetchPullResponse(twoMonthAgoSince)
            }

            // The merged response keeps everything from the full response, including
            // serverStartTime, but takes its time entries from the two-month window.
            fullResponse.await().copy(timeEntries = recentDataResponse.await().timeEntries)
        }
        PullResponseLogger.logPullResponse(response)

        val report = responseProcessor.database.runTransaction(ResetLocalStateTransaction(responseProcessor, response))

        Timber.tag("SyncStep:Pull").b("%s", report)
        return response.serverStartTime
    }

    /**
     * Initial always pulls in full. Periodic pulls in full and ForcedByUser resets local state,
     * unless forceIncrementalSync is set, in which case both pull incrementally. Any other trigger
     * pulls incrementally. The flag is read once from the current state value. Only
     * BadRequestException is recovered, by a reset pull; other failures are rethrown.
     */
    private suspend fun safePull(trigger: SyncReason) = runCatching {
        val forceIncrementalSync = featureConfigService.getState().stateFlow.value.forceIncrementalSync
        when {
            trigger == SyncReason.Initial -> pullFull()
            trigger == SyncReason.Periodic && forceIncrementalSync -> pull()
            trigger == SyncReason.Periodic -> pullFull()
            trigger == SyncReason.ForcedByUser && forceIncrementalSync -> pull()
            trigger == SyncReason.ForcedByUser -> pullAndResetLocalState()
            else -> pull()
        }
    }.getOrElse { throwable ->
        when {
            // A rejected pull request falls back to resetting the local state
            throwable is BadRequestException -> pullAndResetLocalState()
            else -> throw throwable
        }
    }

    private suspend fun setDefaultWorkspaceAutomatically() {
        // Only the first emission of local state is used, and this runs only after
        // doesNotHaveAnyWorkspace returned false.
        val firstWorkspace = workspaceRepository.getLocalState().first().first()
        userRepository.loadTemplate(firstWorkspace.id)
    }
}
