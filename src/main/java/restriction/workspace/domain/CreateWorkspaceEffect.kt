/*
 * Loads local workspace data and calls the notifier's hideError(false), then yields
 * WorkspaceErrorResolved. An exception from either call propagates instead of returning an action.
 */
package restriction.workspace.domain

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.sync.api.LocalRepository
import app.sync.api.Notifier
import kotlinx.coroutines.withContext

public class CreateWorkspaceEffect(
    private val dispatcherProvider: DispatcherProvider,
    private val workspaceRepository: LocalRepository,
    private val workspaceErrorStorage: Notifier,
) : Effect<WorkspaceErrorAction> {

    override suspend fun execute(): WorkspaceErrorAction =
        withContext(dispatcherProvider.io) {
            workspaceRepository.loadLocal()
            workspaceErrorStorage.hideError(false)
            WorkspaceErrorAction.WorkspaceErrorResolved
        }
}
