/*
 * Wraps the downstream collector in TrueFilterCollector, so only true values pass on, each one as
 * it arrives.
 */
package mainactivity

import app.flow.TrueFilterCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the true values: the moments the end-of-trial message is due.
 */
class EndOfTrialFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(TrueFilterCollector(collector))
    }
}
