/*
 * Passes Long values through only while the tracker reports false for "userLeftTimerTab", checking
 * again for each emitted value.
 */
package app.loading.subscriptions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimerTabLeftFlow(
    private val source: Flow<Long>,
    private val tabTracker: FeatureUsageEventsSubscription
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        source.collect(TimerTabLeftFilter(collector, tabTracker))
    }

    /**
     * Generic over T although TimerTabLeftFlow passes only Long. Any T must be a Number, or the
     * cast throws.
     */
    class TimerTabLeftFilter<T>(
        private val downstream: FlowCollector<T>,
        private val tabTracker: FeatureUsageEventsSubscription,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            (value as Number).toLong()
            val wasLoaded = tabTracker.wasLoadedRecently("userLeftTimerTab")
            if (!wasLoaded) { downstream.emit(value) }
        }

    }
}
