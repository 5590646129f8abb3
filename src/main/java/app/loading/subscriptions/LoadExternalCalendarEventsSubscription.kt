/*
 * Builds the external-calendar-events data states for a loading subscription built on
 * BaseLoadingSubscription. loadingStates takes the repository's entryState flow when loading, or a
 * single empty list when not. ExternalEventsFlow passes each upstream list through its collector,
 * which wraps the list in DataState.ExternalCalendarEventsLoaded and emits it downstream, one
 * emission per upstream list.
 */
package app.loading.subscriptions

import com.weltera.komposable.scope.DispatcherProvider
import app.state.DataState
import app.sync.api.TimeEntryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf

internal class LoadExternalCalendarEventsSubscription(
    private val dataSource: TimeEntryRepository,
    dispatcherProvider: DispatcherProvider
) :
    BaseLoadingSubscription(dispatcherProvider) {

    override fun loadingStates(loading: Boolean): Flow<DataState> {
        val upstream = if (loading) {
            dataSource.entryState
        } else {
            // When not loading, downstream still receives exactly one
            // ExternalCalendarEventsLoaded, holding an empty list.
            flowOf(emptyList())
        }
        return ExternalEventsFlow(upstream)
    }

    private class ExternalEventsFlow(
        private val upstream: Flow<List<ExternalEvent>>
    ) : Flow<DataState.ExternalCalendarEventsLoaded> {
        override suspend fun collect(
            collector: FlowCollector<DataState.ExternalCalendarEventsLoaded>
        ) {
            upstream.collect(ExternalEventsFlowCollector(collector))
        }

        private class ExternalEventsFlowCollector<T>(
            private val downstream: FlowCollector<DataState.ExternalCalendarEventsLoaded>
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                downstream.emit(DataState.ExternalCalendarEventsLoaded(value as List<ExternalEvent>))
            }
        }
    }
}
