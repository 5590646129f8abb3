/*
 * Maps each settings snapshot to the current user's start-edit-expanded flag, read from a boolean
 * key built from the user's key prefix, and emits false when the key is unset.
 */
package repository

import app.settings.AppSettings
import app.util.PreferencesKeys
import kotlinx.coroutines.flow.FlowCollector

class StartEditExpandedFlow(
    private val downstream: FlowCollector<Boolean>,
    private val store: DataStoreOnboardingStorage
) : FlowCollector<AppSettings> {
    override suspend fun emit(value: AppSettings) {
        downstream.emit(
            value[PreferencesKeys.booleanKey(
                "${store.userKeyPrefix(store.userId())}startEditWasExpandedKey"
            )] ?: false
        )
    }
}
