/*
 * Creates a workspace on the IO dispatcher, then clears the stored no-workspace flag and reports
 * the error as resolved.
 */
package com.weltera.restriction.workspace.domain

import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.interfaces.WorkspaceErrorStorage
import com.weltera.repository.interfaces.WorkspaceRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

@Singleton
class CreateWorkspaceEffect @Inject constructor(
    private val dispatcherProvider: DispatcherProvider,
    private val workspaceRepository: WorkspaceRepository,
    private val workspaceErrorStorage: WorkspaceErrorStorage
) : Effect<WorkspaceErrorAction> {
    override suspend fun execute(): WorkspaceErrorAction {
        return withContext(dispatcherProvider.io) {
            workspaceRepository.createWorkspace()
            // Runs only after createWorkspace returns, so if creation throws, the flag stays set
            // and the exception leaves execute.
            workspaceErrorStorage.setNoWorkspaceStateReached(false)
            WorkspaceErrorAction.WorkspaceErrorResolved
        }
    }
}
