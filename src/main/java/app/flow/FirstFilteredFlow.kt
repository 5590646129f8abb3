/*
 * Turns a flow of AppState values into a flow of widget-pinning hints. For each state, the first
 * widget-pinning hint among the loaded active hints is emitted. For example, hints [other, X, Y]
 * emit X.
 */
package app.flow

import app.action.AppState
import app.timeentry2.AnalyticsEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstFilteredFlow(private val upstream: Flow<Any?>) : Flow<AnalyticsEvent.WidgetPinningEvent> {
    override suspend fun collect(collector: FlowCollector<AnalyticsEvent.WidgetPinningEvent>) {
        upstream.collect(FirstFilteredCollector(collector))
    }

    /**
     * Keeps only widget-pinning hints among the loaded active hints and passes that list to
     * firstOrNull.
     */
    class FirstFilteredCollector(private val downstream: FlowCollector<AnalyticsEvent.WidgetPinningEvent>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            val filtered = (value as AppState).loadedActiveOnboardingHints
                    .mapNotNull { (it as? AnalyticsEvent.WidgetPinningEvent) }
                .firstOrNull()
            // A null result means no hint qualified. Skipping it keeps the output non-null, so a
            // state without such a hint emits nothing.
            if (filtered != null) {
                downstream.emit(filtered)
            }
        }
    }
}
