/*
 * Flow that, on each collect, wraps the downstream collector by kind (0 in MappedValueCollector, 1
 * in PropertyMapCollector, any other value in SubscriptionListMapper) and then collects upstream
 * through it.
 */
package app.startedit

import app.flow.PropertyMapCollector
import repository.SubscriptionListMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SwitchingFlowCollector<T>(
    private val upstream: Flow<T>,
    private val kind: Int,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        when (kind) {
            0 -> upstream.collect(MappedValueCollector(collector))
            1 -> upstream.collect(PropertyMapCollector(collector))
            else -> upstream.collect(SubscriptionListMapper(collector))
        }
    }
}
