/*
 * Maps each preferences snapshot from a source flow to whether a first-stopped-time-entry id is
 * stored for the current user. Collecting it collects the source through a per-snapshot collector.
 * For each snapshot, that collector fetches the user id from the supplier, builds the per-user key
 * from the storage and emits true if the key has a value.
 */
package repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WasStopButtonTappedFlow(
    private val source: Flow<Preferences>,
    private val storage: DataStoreOnboardingStorage,
    private val preferences: suspend () -> UserId,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each call to collect starts a new collection of the source.
        source.collect(WasStopButtonTappedCollector<Preferences>(collector, storage, preferences))
    }

    class WasStopButtonTappedCollector<T>(
        private val nextCollector: FlowCollector<Boolean>,
        private val storage: DataStoreOnboardingStorage,
        private val preferences: suspend () -> UserId,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // The user id supplier runs on every snapshot, so the next snapshot uses whichever
            // user id is current.
            return nextCollector.emit(
                value[storage.firstStoppedTimeEntryIdKey(preferences())] != null
            )
        }
    }
}
