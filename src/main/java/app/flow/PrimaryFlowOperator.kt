package app.flow

import app.collectors.ForwardingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Variant 0 drops states whose user is not loaded; any other variant hands collection to
 * ForwardingCollector.
 */
class UserFilterFlow(val upstream: Flow<Any?>, val variant: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (variant) {
            0 -> upstream.collect(LoadedUserFilterCollector(collector))
            else -> upstream.collect(ForwardingCollector(collector))
        }
    }
}
