/*
 * Maps each lifecycle state to itself when it is Resumed and to null otherwise.
 */
package mainactivity

import com.weltera.domain.reducers.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A prefetch request on each resume (the resumed state), null in every other state.
 */
class CustomTabsRequestFlow(private val upstream: Flow<LifecycleState>) : Flow<LifecycleState?> {
    override suspend fun collect(collector: FlowCollector<LifecycleState?>) {
        // Every state emits something; for example, Started, Resumed, Paused gives null, Resumed,
        // null.
        upstream.collect { state -> collector.emit(state.takeIf { it == LifecycleState.Resumed }) }
    }
}
