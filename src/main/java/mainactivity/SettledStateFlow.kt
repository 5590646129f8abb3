/*
 * Wraps the downstream collector in FilteringCollector, so each pending state goes through that
 * collector's filter before it is passed on.
 */
package mainactivity

import app.flow.FilteringCollector
import app.timeentry2.PendingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on the pending deletions, leaving out the states where nothing is pending.
 */
class SettledStateFlow(private val upstream: Flow<PendingState>) : Flow<PendingState> {
    override suspend fun collect(collector: FlowCollector<PendingState>) {
        upstream.collect(FilteringCollector(collector))
    }
}
