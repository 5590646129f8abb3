/*
 * Merges an array of feature usage flows into one stream. Once every flow has emitted, it emits a
 * RawFeatureUsageLoaded holding the latest value of each flow, in array order.
 */
package app.loading.subscriptions

import app.state.DataState
import app.timeentry2.FeatureUsageTrackData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CombineFlows(private val flows: Array<Flow<FeatureUsageTrackData>>): Flow<DataState.RawFeatureUsageLoaded> {
    override suspend fun collect(collector: FlowCollector<DataState.RawFeatureUsageLoaded>) = combine(*flows) {
        others ->
        DataState.RawFeatureUsageLoaded(others.toList())
    }.collect(collector)
}
