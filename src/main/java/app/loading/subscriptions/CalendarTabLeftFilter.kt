/*
 * Forwards each value to the downstream collector only when the tracker reports false for
 * "userLeftCalendarTab"; otherwise the value is dropped.
 */
package app.loading.subscriptions

import kotlinx.coroutines.flow.FlowCollector

class CalendarTabLeftFilter<T>(
    private val downstream: FlowCollector<T>,
    private val tabTracker: FeatureUsageEventsSubscription,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as Number).toLong()
        val wasLoaded = tabTracker.wasLoadedRecently("userLeftCalendarTab")
        if (!wasLoaded) {
            downstream.emit(value)
        }
    }
}
