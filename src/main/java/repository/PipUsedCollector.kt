/*
 * Maps preference snapshots to a per-user flag and builds the key from the current user's prefix
 * on each emission.
 */
package repository

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

/** Emits whether the current user has used picture-in-picture before; `false` when unset. */
internal class PipUsedCollector(
    private val downstream: FlowCollector<Boolean>,
    private val store: DataStoreOnboardingStorage
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val userId = store.getUserId2()
        // The key joins the user's prefix with a fixed suffix, which keeps the flags of different
        // users apart.
        val tapped = value[booleanPreferencesKey(store.userKeyPrefix(userId) + "pipWasTappedKey")] ?: false
        downstream.emit(tapped)
    }
}
