/*
 * Each feature config goes through MainSetupMapper, which emits into the Boolean collector; the
 * value is chosen there, not here.
 */
package stateflows

import app.flow.MainSetupMapper
import app.timeentry2.FeatureConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Whether each feature config asks for the API token to be invalidated.
 */
class ProjectedStateFlow(private val upstream: Flow<FeatureConfig>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(MainSetupMapper<FeatureConfig>(collector))
    }
}
