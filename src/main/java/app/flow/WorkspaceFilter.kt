package app.flow

import app.action.AppState
import app.timeentry2.FeatureConfig
import kotlinx.coroutines.flow.FlowCollector

// Forwards only the states that carry a feature config.
class WorkspaceFilter(
    private val downstream: FlowCollector<FeatureConfig>,
) : FlowCollector<AppState> {
    override suspend fun emit(value: AppState) {
        // States whose feature config is null are dropped, so downstream only receives present
        // configs.
        val featureConfig = value.featureConfig
        if (featureConfig != null) {
            downstream.emit(featureConfig)
        }
    }
}
