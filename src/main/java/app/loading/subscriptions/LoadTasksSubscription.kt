package app.loading.subscriptions

import com.weltera.komposable.scope.DispatcherProvider
import app.state.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import loadable.Loadable
import loadable.loadableFlow
import repository.Repository

/**
 * Turns the repository's currency state into task-loaded states; whether it reads the repository
 * depends on the loading flag.
 */
internal class LoadTasksSubscription constructor(
    private val dataSource: Repository,
    dispatcherProvider: DispatcherProvider
) :
    BaseLoadingSubscription(dispatcherProvider) {
    override fun loadingStates(loading: Boolean): Flow<DataState> {
        val upstream = if (loading) {
            dataSource.currencyState.loadableFlow()
        } else {
            // When not loading, a single Uninitialized value is emitted, so downstream still gets
            // one TasksLoaded state.
            flowOf(Loadable.Uninitialized)
        }
        return TasksFlow(upstream)
    }

    private class TasksFlow(
        private val upstream: Flow<Loadable<CurrencyState>>
    ) : Flow<DataState.TasksLoaded> {
        override suspend fun collect(
            collector: FlowCollector<DataState.TasksLoaded>
        ) {
            upstream.collect(TasksFlowCollector(collector))
        }

        private class TasksFlowCollector<T>(
            private val downstream: FlowCollector<DataState.TasksLoaded>
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // Unchecked cast: the value is assumed to be a Loadable, since the collector is
                // generic in T.
                downstream.emit(DataState.TasksLoaded(value as Loadable<CurrencyState>))
            }
        }
    }
}
