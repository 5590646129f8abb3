/*
 * Cold Flow adapter that collects upstream again on each collect and emits every upstream item
 * wrapped in Loadable.Loaded, never any other state.
 */
package loadable

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadableFlow<T>(val upstream: Flow<T>) : Flow<Loadable<T>> {
    override suspend fun collect(collector: FlowCollector<Loadable<T>>) {
        upstream.collect {
            collector.emit(Loadable.Loaded(it))
        }
    }
}
