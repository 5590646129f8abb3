/*
 * Wraps an upstream flow and picks a filtering collector each time it is collected.
 */
package app.flow

import app.collectors.GatedCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlagFilterFlow(val upstream: Flow<Any?>, val variant: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Variant 0 keeps only true values, and any other variant hands values to GatedCollector.
        when (variant) {
            0 -> upstream.collect(TrueFilterCollector(collector))
            else -> upstream.collect(GatedCollector(collector))
        }
    }
}
