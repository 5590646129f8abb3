/*
 * Wraps an upstream flow so that each collection sends its values through a new
 * CalendarUsageCollector, which yields an event name or null for each value.
 */
package app.loading.subscriptions

import app.action.AppState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CalendarUsageFlow(
    private val upstream: Flow<Any?>,
    private val tracker: FeatureUsageChecker,
    private val context: AppState,
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(CalendarUsageCollector(collector, tracker, context))
    }
}
