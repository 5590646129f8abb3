package app.flow

import app.action.AppState
import app.timeentry2.AnalyticsEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the first of the manually set widget-pinning hints, unlike the loaded hints used
 * in FirstFilteredFlow; null is emitted unchanged.
 */
class FirstMapCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        downstream.emit(
            (value as AppState).manuallySetActiveOnboardingHints
                    .mapNotNull { (it as? AnalyticsEvent.WidgetPinningEvent) }
                .firstOrNull() as T,
        )
    }
}
