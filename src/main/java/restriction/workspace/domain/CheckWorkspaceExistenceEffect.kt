/*
 * Starts a sync for the workspace check, waits on its progress flow, then asks the local
 * repository whether any workspace exists and maps the answer to a WorkspaceErrorAction. If
 * startSync returns no flow, the result is WorkspaceNotAvailable without asking the repository.
 * When a workspace is found, the notifier's hideError(false) runs before WorkspaceErrorResolved is
 * returned.
 */
package restriction.workspace.domain

import app.effects2.SyncController
import com.weltera.komposable.architecture.Effect
import app.sync.api.LocalRepository
import app.sync.api.Notifier
import com.weltera.models.domain.SyncReason
import app.work.ExternalCalendarIntegrationDaoImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile

public class CheckWorkspaceExistenceEffect(
    private val syncController: SyncController,
    private val workspaceRepository: LocalRepository,
    private val workspaceErrorStorage: Notifier,
) : Effect<WorkspaceErrorAction> {

    override suspend fun execute(): WorkspaceErrorAction {
        val progressFlow = syncController.startSync(SyncReason.WorkspaceCheck)
        return progressFlow?.let { tryDetectingWorkspace(it) } ?: WorkspaceErrorAction.WorkspaceNotAvailable
    }

    suspend fun detectIfHasWorkspace(): WorkspaceErrorAction =
        if (workspaceRepository.doesNotHaveAnyWorkspace()) {
            WorkspaceErrorAction.WorkspaceNotAvailable
        } else {
            workspaceErrorStorage.hideError(false)
            WorkspaceErrorAction.WorkspaceErrorResolved
        }

    suspend fun tryDetectingWorkspace(flow: Flow<ExternalCalendarIntegrationDaoImpl>): WorkspaceErrorAction {
        // Waiting first means the repository is queried only after collection of the progress flow
        // has ended.
        waitUntilFinishesOrFails(flow)
        return detectIfHasWorkspace()
    }

    /**
     * Suspends until the flow completes or emits a value whose worker reports running; emitted
     * values are discarded.
     */
    suspend fun waitUntilFinishesOrFails(progressFlow: Flow<ExternalCalendarIntegrationDaoImpl>) {
        progressFlow
            .takeWhile { !it.worker.isRunning() }
            .collect()
    }
}
