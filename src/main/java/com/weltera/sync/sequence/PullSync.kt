/*
 * Downloads server data into local storage and saves the returned server time as the starting
 * point for the next incremental pull. The sync reason picks an incremental pull, a reset from
 * scratch, or a reset followed by a two-month pull, and a rejected request falls back to the
 * reset. Organizations are fetched for resets and for incremental pulls that carry workspaces, and
 * a failed fetch is tolerated. After saving the new since value, the step makes sure a workspace
 * exists and a default one is set.
 */
package com.weltera.sync.sequence

import com.weltera.api.clients.OrganizationsApiClient
import com.weltera.api.clients.SyncApiClient
import com.weltera.api.exceptions.BadRequestException
import com.weltera.api.models.ApiOrganization
import com.weltera.common.feature.exceptions.NoWorkspaceException
import time.LastSinceDateStorage
import time.TimeService
import com.weltera.common.storage.LastTimeUsageStore
import com.weltera.models.domain.SyncReason
import com.weltera.repository.interfaces.UserRepository
import com.weltera.repository.interfaces.WorkspaceRepository
import com.weltera.sync.extensions.logSince
import com.weltera.sync.processing.ResponseProcessor
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import timber.log.Timber
import com.weltera.api.network.models.sync.PullResponse

class PullSync @Inject constructor(
    private val syncApiClient: SyncApiClient,
    private val organizationsApiClient: OrganizationsApiClient,
    private val lastSinceDateStorage: LastSinceDateStorage,
    private val responseProcessor: ResponseProcessor,
    private val userRepository: UserRepository,
    private val workspaceRepository: WorkspaceRepository,
    private val timeService: TimeService,
    private val lastTimeUsageStore: LastTimeUsageStore
) : SyncStep {

    /**
     * Window in months for the second pull of a full sync.
     */
    private val monthsInPastForFullPull = 2L
    override suspend fun run(syncReason: SyncReason) {
        // Recorded before pulling, so even a failed pull counts toward the cooldown that
        // CheckApiStatus measures.
        lastTimeUsageStore.setLastSyncAttempt()
        val newLastSinceDate = safePull(syncReason)
        lastSinceDateStorage.saveLastSince(newLastSinceDate)
        Timber.tag("SyncStep:Pull").logSince("New since time: %s", newLastSinceDate)
        handlePotentialNoWorkspaceScenario()
    }

    private suspend fun safePull(syncReason: SyncReason): Long {
        return try {
            // ForcedByUser rebuilds local state from scratch, Periodic and Initial also pull the
            // recent window, and any other reason pulls only the changes since the stored value.
            when (syncReason) {
                SyncReason.ForcedByUser -> pullAndResetLocalState()
                SyncReason.Periodic, SyncReason.Initial -> pullFull()
                else -> pull()
            }
        } catch (e: BadRequestException) {
            /* On a bad request, fall back to a pull from null
               that resets the local state. */
            pullAndResetLocalState()
        }
    }

    private suspend fun pull(): Long {
        val since = lastSinceDateStorage.getLastSince()
        Timber.tag("SyncStep:Pull").logSince("Pull data since: %s", since)
        val response = syncApiClient.pull(since)
        response.log("SyncStep:Pull")
        // Without workspaces in the response, the organizations call is skipped.
        if (response.workspaces.isEmpty()) {
            responseProcessor.process(response)
        } else {
            val organizations = fetchOrganizations()
            responseProcessor.processWithOrganizations(response, organizations)
        }
        return response.serverTime
    }

    /**
     * This function returns the server time.
     */
    private suspend fun pullAndResetLocalState(): Long {
        Timber.tag("SyncStep:Pull").d("pullAndResetLocalState since is null")
        // Organizations are fetched before the pull and passed to the reset processing; a failed
        // fetch gives an empty list rather than aborting the reset.
        val organizations = fetchOrganizations()
        // Pulling with a null since, unlike pull(), ignores the stored value.
        val response = syncApiClient.pull(null)
        response.log("SyncStep:Pull")
        val processResult = responseProcessor.processAndResetLocalState(response, organizations)
        Timber.tag("SyncStep:Pull").d("%s", processResult)
        return response.serverTime
    }

    private suspend fun pullFull(): Long {
        pullAndResetLocalState()
        // Epoch seconds for the instant two months before now; the server time of this second
        // pull, not the reset's, becomes the next since.
        val since = timeService.now().minusMonths(monthsInPastForFullPull).toEpochSecond()
        val response = syncApiClient.pull(since)
        responseProcessor.process(response)
        return response.serverTime
    }

    private suspend fun fetchOrganizations(): List<ApiOrganization> {
        return try {
            organizationsApiClient.organizations()
        } catch (e: Exception) {
            Timber.tag("SyncStep:Pull").d(e, "Organizations fetch failed with")
            emptyList()
        }
    }

    private suspend fun handlePotentialNoWorkspaceScenario() {
        when {
            // This check runs first, so setDefaultWorkspaceAutomatically can assume at least one
            // workspace exists.
            workspaceRepository.doesNotHaveAnyWorkspace() -> throw NoWorkspaceException()
            userRepository.doesNotHaveDefaultWorkspace() -> setDefaultWorkspaceAutomatically()
        }
    }

    private suspend fun setDefaultWorkspaceAutomatically() {
        // Takes the first emission of the workspace flow and the first workspace in it.
        val workspaceId = workspaceRepository.loadWorkspaces().first().first().id
        userRepository.setDefaultWorkspace(workspaceId)
    }
}

/**
 * Logs only the size of each collection in the response, via PullResponseReport.
 */
internal fun PullResponse.log(tag: String) {
    Timber.tag(tag).d(
        "PullResponse: %s",
        PullResponseReport(
            timeEntries.size,
            workspaces.size,
            projects.size,
            clients.size,
            tags.size,
            tasks.size
        )
    )
}
