/*
 * Adapts a DataState collector to accept sets of hint events, wrapping each set in
 * ActiveHintsLoaded before passing it on.
 */
package app.loading.subscriptions

import app.state.DataState
import app.timeentry2.AnalyticsEvent
import kotlinx.coroutines.flow.FlowCollector

class OnboardingFlagsMappingCollector(
    private val collector: FlowCollector<DataState>,
) : FlowCollector<Set<AnalyticsEvent>> {
    override suspend fun emit(value: Set<AnalyticsEvent>) {
        collector.emit(DataState.ActiveHintsLoaded(activeOnboardingHints = value))
    }
}
