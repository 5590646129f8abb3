package app.loading.subscriptions

import app.timeentry2.Task
import com.weltera.domain.loading.BaseLoadingSubscription
import com.weltera.domain.loading.LoadingAction
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.Repository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf

/**
 * Turns the repository's tasks into task-loaded actions; whether it reads the repository
 * depends on the loading flag.
 */
internal class LoadTasksSubscription constructor(
    private val dataSource: Repository,
    dispatcherProvider: DispatcherProvider
) :
    BaseLoadingSubscription(dispatcherProvider) {
    override fun subscribe(shouldStartLoading: Boolean): Flow<LoadingAction> {
        val upstream = if (shouldStartLoading) {
            dataSource.loadTasks()
        } else {
            // When not loading, a single empty list is emitted, so downstream still gets
            // one TasksLoaded action.
            flowOf(emptyList())
        }
        return TasksFlow(upstream)
    }

    private class TasksFlow(
        private val upstream: Flow<List<Task>>
    ) : Flow<LoadingAction.TasksLoaded> {
        override suspend fun collect(
            collector: FlowCollector<LoadingAction.TasksLoaded>
        ) {
            upstream.collect(TasksFlowCollector(collector))
        }

        private class TasksFlowCollector<T>(
            private val downstream: FlowCollector<LoadingAction.TasksLoaded>
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // Unchecked cast: the value is assumed to be a list of tasks, since the collector
                // is generic in T.
                @Suppress("UNCHECKED_CAST")
                downstream.emit(LoadingAction.TasksLoaded(value as List<Task>))
            }
        }
    }
}
