/*
 * Builds the external-calendar-integrations data states for a loading subscription built on
 * BaseLoadingSubscription. loadingStates takes the repository's timeEntryFlow when loading, or a
 * single empty list when not. IntegrationsFlow passes each upstream list through its collector,
 * which wraps the list in DataState.ExternalCalendarIntegrationsLoaded and emits it downstream,
 * one emission per list.
 */
package app.loading.subscriptions

import com.weltera.komposable.scope.DispatcherProvider
import app.state.DataState
import app.sync.api.TimeEntryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf

internal class LoadExternalCalendarIntegrationsSubscription(
    private val dataSource: TimeEntryRepository,
    dispatcherProvider: DispatcherProvider
) :
    BaseLoadingSubscription(dispatcherProvider) {

    override fun loadingStates(loading: Boolean): Flow<DataState> {
        val upstream = if (loading) {
            dataSource.timeEntryFlow
        } else {
            // When not loading, downstream still receives exactly one
            // ExternalCalendarIntegrationsLoaded, holding an empty list.
            flowOf(emptyList())
        }
        return IntegrationsFlow(upstream)
    }

    private class IntegrationsFlow(
        private val upstream: Flow<List<ExternalCalendarIntegration>>
    ) : Flow<DataState.ExternalCalendarIntegrationsLoaded> {
        override suspend fun collect(
            collector: FlowCollector<DataState.ExternalCalendarIntegrationsLoaded>
        ) {
            upstream.collect(IntegrationsFlowCollector(collector))
        }

        private class IntegrationsFlowCollector<T>(
            private val downstream: FlowCollector<DataState.ExternalCalendarIntegrationsLoaded>
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                downstream.emit(DataState.ExternalCalendarIntegrationsLoaded(value as List<ExternalCalendarIntegration>))
            }
        }
    }
}
