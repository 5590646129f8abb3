/*
 * Forwards the api_status string from each Preferences snapshot to the upstream collector, sending
 * "Green" when the key is unset.
 */
package app.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ApiStatusColorFlow<T>(
    val upstream: FlowCollector<String>, val store: ApiStatusStore
): FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        upstream.emit(value[store.apiStatusKey] ?: "Green")
    }

}
