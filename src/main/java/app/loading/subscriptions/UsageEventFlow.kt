/*
 * Turns a flow of event names into FeatureUsageEventLoaded states by sending each collection
 * through a new UsageEventCollector.
 */
package app.loading.subscriptions

import app.state.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UsageEventFlow(private val upstream: Flow<String>) : Flow<DataState.FeatureUsageEventLoaded> {

    override suspend fun collect(collector: FlowCollector<DataState.FeatureUsageEventLoaded>) {
        upstream.collect(UsageEventCollector(collector))
    }
}
