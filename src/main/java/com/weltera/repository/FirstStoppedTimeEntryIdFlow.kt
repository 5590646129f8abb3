/*
 * Wraps a Preferences flow as a cold flow of optional time entry ids by putting a
 * FirstStoppedTimeEntryIdCollector between the upstream and each collector.
 */
package com.weltera.repository

import androidx.datastore.preferences.core.Preferences
import app.timeentry2.TimeEntry
import app.timeentry2.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstStoppedTimeEntryIdFlow(
    private val upstream: Flow<Preferences>,
    private val storage: DataStoreOnboardingStorage,
    private val userId: suspend () -> User.UserServerId
) : Flow<TimeEntry.LocalId?> {
    override suspend fun collect(collector: FlowCollector<TimeEntry.LocalId?>) {
        // Each collect call gets a new adapter, so only storage and userId are shared between
        // collections.
        upstream.collect(FirstStoppedTimeEntryIdCollector(collector, storage, userId))
    }
}
