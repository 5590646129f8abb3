/*
 * Passes each emitted config's token-invalidation flag to the wrapped Boolean collector.
 */
package app.flow

import app.timeentry2.FeatureConfig
import kotlinx.coroutines.flow.FlowCollector

class MainSetupMapper<T: Any>(
    val upstream: FlowCollector<Boolean>
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values that are not FeatureConfig throw ClassCastException here.
        upstream.emit((value as FeatureConfig).shouldTriggerApiTokenInvalidation)
    }
}
