/*
 * On each collection, sends upstream values through ReportsTabLeaveCollector, so each one becomes
 * the reports-tab-left event name.
 */
package app.loading.subscriptions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReportsTabLeaveFlow(private val upstream: Flow<Any?>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(ReportsTabLeaveCollector(collector))
    }
}
