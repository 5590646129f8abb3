/*
 * Emits, for each preferences snapshot, the time-entries-started counter found under the storage's
 * key, or 0 when that key is absent.
 */
package repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class TimeEntriesStartedCollector<T>(
    private val downstream: FlowCollector<Int>,
    private val keys: DataStoreUsageTrackingStorage
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val count = (value as Preferences)[keys.timeEntriesStartedKey] ?: 0
        downstream.emit(count)
    }
}
