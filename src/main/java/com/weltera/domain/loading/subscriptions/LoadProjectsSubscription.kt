/*
 * Maps project lists into ProjectsLoaded actions, reading from the project repository only when
 * loading should start.
 */
package com.weltera.domain.loading.subscriptions

import com.weltera.domain.loading.BaseLoadingSubscription
import com.weltera.domain.loading.LoadingAction
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.interfaces.ProjectRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class LoadProjectsSubscription(
    private val projectRepository: ProjectRepository,
    dispatcherProvider: DispatcherProvider,
) : BaseLoadingSubscription(dispatcherProvider) {
    /**
     * Without loading, flowOf emits one empty list and completes, so exactly one ProjectsLoaded
     * with no projects is sent; with loading, each repository emission becomes its own action.
     */
    override fun subscribe(shouldStartLoading: Boolean): Flow<LoadingAction> =
        (if (shouldStartLoading) projectRepository.loadProjects()
        else flowOf(emptyList()))
            .map(LoadingAction::ProjectsLoaded)
}
