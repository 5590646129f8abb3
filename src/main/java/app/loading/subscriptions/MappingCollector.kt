/*
 * Adapts a DataState collector to take Loadable values, casting each to a calendar list without a
 * check and forwarding it as CalendarsLoaded.
 */
package app.loading.subscriptions

import app.state.DataState
import app.timeentry2.Calendar
import kotlinx.coroutines.flow.FlowCollector
import loadable.Loadable

class MappingCollector(private val upstream: FlowCollector<DataState>) : FlowCollector<Loadable<Any?>> {
    override suspend fun emit(value: Loadable<Any?>) {
        upstream.emit(DataState.CalendarsLoaded(value as Loadable<List<Calendar>>))
    }
}
