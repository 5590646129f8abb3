/*
 * Feeds workspaces into the stream of loading actions, with each repository emission becoming one
 * WorkspacesLoaded action.
 */
package com.weltera.domain.loading

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.interfaces.WorkspaceRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

internal class LoadWorkspacesSubscription(
    private val workspaceRepository: WorkspaceRepository,
    dispatcherProvider: DispatcherProvider,
) : BaseLoadingSubscription(dispatcherProvider) {
    /**
     * When shouldStartLoading is false, the repository is never queried: flowOf emits one empty
     * list, so exactly one WorkspacesLoaded with no workspaces follows.
     */
    override fun subscribe(shouldStartLoading: Boolean): Flow<LoadingAction> =
        (if (shouldStartLoading) workspaceRepository.loadWorkspaces() else flowOf(emptyList()))
            .map { LoadingAction.WorkspacesLoaded(it) }
}
