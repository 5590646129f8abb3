/*
 * Wraps a Long flow so that every collection sends its values through a FilteringCollector before
 * they reach the caller.
 */
package app.loading.subscriptions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredLongFlow(
    private val upstream: Flow<Long>,
    private val checker: FeatureUsageChecker,
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(FilteringCollector(collector, checker))
    }
}
