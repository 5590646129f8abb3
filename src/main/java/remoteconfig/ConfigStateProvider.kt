/*
 * Exposes the current FeatureConfig as a read-only StateFlow for observers.
 */
package remoteconfig

import app.timeentry2.FeatureConfig
import kotlinx.coroutines.flow.StateFlow

interface ConfigStateProvider {
    val state: StateFlow<FeatureConfig>
}
