package app.loading.subscriptions

import com.weltera.domain.loading.BaseLoadingSubscription
import com.weltera.domain.loading.LoadingAction
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.interfaces.TaskRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Turns the repository's tasks into task-loaded actions; whether it reads the repository depends
 * on the loading flag.
 */
internal class LoadTasksSubscription constructor(
    private val taskRepository: TaskRepository,
    dispatcherProvider: DispatcherProvider
) : BaseLoadingSubscription(dispatcherProvider) {
    override fun subscribe(shouldStartLoading: Boolean): Flow<LoadingAction> =
        // When not loading, a single empty list is emitted, so downstream still gets one
        // TasksLoaded action.
        (if (shouldStartLoading) taskRepository.loadTasks() else flowOf(emptyList()))
            .map(LoadingAction::TasksLoaded)
}
