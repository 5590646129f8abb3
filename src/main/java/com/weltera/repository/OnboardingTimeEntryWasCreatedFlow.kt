/*
 * Wraps a Preferences flow as a cold Boolean flow by putting an
 * OnboardingTimeEntryWasCreatedCollector between the upstream and each collector.
 */
package com.weltera.repository

import androidx.datastore.preferences.core.Preferences
import app.timeentry2.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnboardingTimeEntryWasCreatedFlow(
    private val upstream: Flow<Preferences>,
    private val storage: DataStoreOnboardingStorage,
    private val userId: suspend () -> User.UserServerId
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call gets a new adapter; the userId function is called once for each
        // upstream snapshot.
        upstream.collect(OnboardingTimeEntryWasCreatedCollector(collector, storage, userId))
    }
}
