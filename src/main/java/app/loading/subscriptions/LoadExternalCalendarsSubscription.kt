/*
 * Builds the external-calendars data states for a loading subscription built on
 * BaseLoadingSubscription. loadingStates takes the repository's draftEntry flow turned into
 * loadable values when loading, or a single Uninitialized value when not. ExternalCalendarsFlow
 * passes each upstream value through its collector, which wraps it in
 * DataState.ExternalCalendarsLoaded and emits it downstream, one emission per upstream value.
 */
package app.loading.subscriptions

import com.weltera.komposable.scope.DispatcherProvider
import app.state.DataState
import app.sync.api.TimeEntryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import loadable.Loadable
import loadable.loadableFlow

internal class LoadExternalCalendarsSubscription constructor(
    private val dataSource: TimeEntryRepository,
    dispatcherProvider: DispatcherProvider
) : BaseLoadingSubscription(dispatcherProvider) {

    override fun loadingStates(loading: Boolean): Flow<DataState> {
        val upstream = if (loading) {
            dataSource.draftEntry.loadableFlow()
        } else {
            // When not loading, downstream still receives exactly one ExternalCalendarsLoaded,
            // carrying Uninitialized.
            flowOf(Loadable.Uninitialized)
        }
        return ExternalCalendarsFlow(upstream)
    }

    private class ExternalCalendarsFlow(
        private val upstream: Flow<Loadable<TimeEntry>>
    ) : Flow<DataState.ExternalCalendarsLoaded> {
        override suspend fun collect(
            collector: FlowCollector<DataState.ExternalCalendarsLoaded>
        ) {
            upstream.collect(ExternalCalendarsFlowCollector(collector))
        }

        private class ExternalCalendarsFlowCollector<T>(
            private val downstream: FlowCollector<DataState.ExternalCalendarsLoaded>
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                downstream.emit(DataState.ExternalCalendarsLoaded(value as Loadable<TimeEntry>))
            }
        }
    }
}
