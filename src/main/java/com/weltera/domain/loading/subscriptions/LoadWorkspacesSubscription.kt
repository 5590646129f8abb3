/*
 * Turns the loading flag into a stream of workspace-loaded actions: when loading should start,
 * each list the workspace repository emits is wrapped in a WorkspacesLoaded action; otherwise one
 * action with an empty list is emitted.
 */
package com.weltera.domain.loading.subscriptions

import com.weltera.domain.loading.BaseLoadingSubscription
import com.weltera.domain.loading.LoadingAction
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.interfaces.WorkspaceRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class LoadWorkspacesSubscription(
    private val workspaceRepository: WorkspaceRepository,
    dispatcherProvider: DispatcherProvider
) : BaseLoadingSubscription(dispatcherProvider) {
    override fun subscribe(shouldStartLoading: Boolean): Flow<LoadingAction> =
        (if (shouldStartLoading) workspaceRepository.loadWorkspaces()
        else flowOf(emptyList()))
            .map { LoadingAction.WorkspacesLoaded(it) }
}
