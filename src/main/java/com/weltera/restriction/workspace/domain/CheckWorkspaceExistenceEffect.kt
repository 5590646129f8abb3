/*
 * Launches a sync for the workspace check, waits for that work to reach a finished state, then
 * asks the repository whether any workspace exists and turns the answer into an action. If no work
 * flow is returned, it reports WorkspaceNotAvailable without querying. Finding a workspace also
 * clears the stored no-workspace flag.
 */
package com.weltera.restriction.workspace.domain

import androidx.work.WorkInfo
import com.weltera.common.feature.domain.SyncController
import com.weltera.komposable.architecture.Effect
import com.weltera.models.domain.SyncReason
import com.weltera.repository.interfaces.WorkspaceErrorStorage
import com.weltera.repository.interfaces.WorkspaceRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile

@Singleton
class CheckWorkspaceExistenceEffect @Inject constructor(
    private val syncController: SyncController,
    private val workspaceRepository: WorkspaceRepository,
    private val workspaceErrorStorage: WorkspaceErrorStorage
) : Effect<WorkspaceErrorAction> {
    override suspend fun execute(): WorkspaceErrorAction {
        // A null from the sync launch falls through to WorkspaceNotAvailable.
        return tryDetectingWorkspace()
            ?: WorkspaceErrorAction.WorkspaceNotAvailable
    }

    private suspend fun tryDetectingWorkspace(): WorkspaceErrorAction? =
        syncController
            .launch(syncReason = SyncReason.WorkspaceCheck)
            ?.let { tryDetectingWorkspace(it) }

    private suspend fun tryDetectingWorkspace(workspaceFlow: Flow<WorkInfo>): WorkspaceErrorAction? {
        // Collection must end before the repository query so the check reads data after the sync
        // has settled, whether it succeeded or failed.
        waitUntilFinishesOrFails(workspaceFlow)
        return detectIfHasWorkspace()
    }

    private suspend fun waitUntilFinishesOrFails(workspaceFlow: Flow<WorkInfo>) {
        takeWhileWorkerIsRunning(workspaceFlow)
            .collect()
    }

    private suspend fun detectIfHasWorkspace(): WorkspaceErrorAction =
        if (workspaceRepository.doesNotHaveAnyWorkspace()) {
            WorkspaceErrorAction.WorkspaceNotAvailable
        } else {
            workspaceErrorStorage.setNoWorkspaceStateReached(false)
            WorkspaceErrorAction.WorkspaceErrorResolved
        }

    private fun takeWhileWorkerIsRunning(workspaceFlow: Flow<WorkInfo>): Flow<WorkInfo> {
        // Stops at the first WorkInfo whose state is finished (succeeded, failed or cancelled). If
        // the flow never emits one and never completes, the caller stays suspended.
        return workspaceFlow.takeWhile { !it.state.isFinished }
    }
}
