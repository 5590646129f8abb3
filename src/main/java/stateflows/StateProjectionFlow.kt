/*
 * Each collect starts its own collection of upstream and passes every AppState to a
 * WorkspaceFilter wrapping the downstream collector, which alone decides what gets emitted.
 */
package stateflows

import app.action.AppState
import app.flow.WorkspaceFilter
import app.timeentry2.FeatureConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The feature config of each app state that carries one.
 */
class StateProjectionFlow(private val upstream: Flow<AppState>) : Flow<FeatureConfig> {
    override suspend fun collect(collector: FlowCollector<FeatureConfig>) {
        upstream.collect(WorkspaceFilter(collector))
    }
}
