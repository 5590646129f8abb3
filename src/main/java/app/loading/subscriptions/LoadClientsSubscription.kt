/*
 * Builds the clients-loaded data states for a loading subscription built on
 * BaseLoadingSubscription. loadingStates picks an upstream by the loading flag, either the
 * repository's action flow turned into loadable values or a single Uninitialized value.
 * ClientsFlow then passes each upstream value through its collector, which wraps it in
 * DataState.ClientsLoaded and emits it to the downstream collector, one emission per upstream
 * value.
 */
package app.loading.subscriptions

import com.weltera.komposable.scope.DispatcherProvider
import app.state.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import loadable.Loadable
import loadable.loadableFlow
import repository.Repository

internal class LoadClientsSubscription(
    private val dataSource: Repository,
    dispatcherProvider: DispatcherProvider
) :
    BaseLoadingSubscription(dispatcherProvider) {
    override fun loadingStates(loading: Boolean): Flow<DataState> {
        val upstream = if (loading) {
            dataSource.actionFlow.loadableFlow()
        } else {
            // When not loading, downstream still receives exactly one ClientsLoaded, carrying
            // Uninitialized.
            flowOf(Loadable.Uninitialized)
        }
        return ClientsFlow(upstream)
    }

    private class ClientsFlow (
        private val upstream: Flow<Loadable<Pair<List<Client>, User?>>>
    ) : Flow<DataState.ClientsLoaded> {
        override suspend fun collect(
            collector: FlowCollector<DataState.ClientsLoaded>
        ) {
            upstream.collect(ClientsFlowCollector(collector))
        }

        private class ClientsFlowCollector<T>(
            private val downstream: FlowCollector<DataState.ClientsLoaded>
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                downstream.emit(DataState.ClientsLoaded(value as Loadable<Pair<List<Client>, User?>>))
            }
        }
    }
}
