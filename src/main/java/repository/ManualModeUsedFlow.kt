/*
 * Maps each upstream preference snapshot to the current user's manual-mode flag and emits false
 * when the key is absent. The user id is read from the storage separately for each snapshot.
 */
package repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits whether the current user has used manual mode before; `false` when
 * the flag is not set.
 */
internal class ManualModeUsedFlow(private val upstream: Flow<Preferences>, private val store: DataStoreOnboardingStorage) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ManualModeUsedCollector(collector, this.store))
    }

    private class ManualModeUsedCollector(
        private val downstream: FlowCollector<Boolean>,
        private val store: DataStoreOnboardingStorage
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // Because the id is fetched per emission, the key follows whichever user is current
            // when the snapshot arrives.
            val userId = store.getUserId2()
            val used = value[this.store.manualModeWasTappedKey(userId)] ?: false
            downstream.emit(used)
        }
    }
}
