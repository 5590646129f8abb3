/*
 * Wraps each upstream string in a FeatureUsageEventLoaded state and emits it, and a null or
 * non-string value makes the cast throw.
 */
package app.loading.subscriptions

import app.state.DataState
import kotlinx.coroutines.flow.FlowCollector

class UsageEventCollector(
    private val downstream: FlowCollector<DataState.FeatureUsageEventLoaded>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        downstream.emit(value = DataState.FeatureUsageEventLoaded(featureUsageEvent = (value as String)))
    }
}
