/*
 * Turns each Preferences snapshot into the boolean stored under the current user's key and passes
 * it to the downstream collector.
 */
package com.weltera.repository

import androidx.datastore.preferences.core.Preferences
import app.timeentry2.User
import kotlinx.coroutines.flow.FlowCollector

class OnboardingTimeEntryWasCreatedCollector(
    private val collector: FlowCollector<Boolean>,
    private val storage: DataStoreOnboardingStorage,
    private val userId: suspend () -> User.UserServerId
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing entry reads as false, so downstream gets a non-null Boolean for every
        // snapshot.
        collector.emit(value[storage.onboardingTimeEntryCreatedKey(userId())] ?: false)
    }
}
