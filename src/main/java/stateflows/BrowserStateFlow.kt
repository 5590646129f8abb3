/*
 * Passes each app state through PropertyMapCollector into the downstream collector; this class
 * adds no filtering or deduplication of its own.
 */
package stateflows

import app.action.AppState
import app.flow.PropertyMapCollector
import com.weltera.common.feature.navigation.ExternalLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The web page each state asks to show (its externalLocationToShow), null when none.
 */
class BrowserStateFlow(private val upstream: Flow<AppState>) : Flow<ExternalLocation?> {
    override suspend fun collect(collector: FlowCollector<ExternalLocation?>) {
        upstream.collect(PropertyMapCollector(collector))
    }
}
