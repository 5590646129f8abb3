/*
 * Reads one counter out of each preferences snapshot and emits it as an Int. The key comes from
 * the usage tracking storage.
 */
package repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SuggestionCountFlow(
    private val upstream: Flow<Preferences>,
    private val keys: DataStoreUsageTrackingStorage
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // The storage is handed to the collector only so it can look up the counter key.
        upstream.collect(SuggestionCountCollector(collector, keys))
    }

    class SuggestionCountCollector<T>(
        private val collector: FlowCollector<Int>,
        private val keys: DataStoreUsageTrackingStorage
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // A missing key reads as 0, so a store that has never written the counter emits 0
            // rather than null.
            val count = (value as Preferences)[keys.suggestionsContinuedKey] ?: 0
            collector.emit(count)
        }
    }
}
