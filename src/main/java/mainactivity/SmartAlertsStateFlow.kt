/*
 * Wraps an upstream flow and picks, by variant, the collector each upstream value passes through
 * on its way downstream. The choice is made again on every collect call, and only 0 is treated
 * apart.
 */
package mainactivity

import app.collectors.ForwardingCollector
import app.flow.LoadedUserFilterCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Variant 0 drops states whose user is not loaded (the smart alerts are scheduled for a signed-in
 * user); any other variant hands collection to ForwardingCollector.
 */
class SmartAlertsStateFlow<T>(val upstream: Flow<T>, val variant: Int) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        when (variant) {
            0 -> upstream.collect(LoadedUserFilterCollector(collector))
            else -> upstream.collect(ForwardingCollector(collector))
        }
    }
}
