/*
 * Turns each Preferences snapshot into the time entry id stored for the current user and passes it
 * on as a LocalId, or as null.
 */
package com.weltera.repository

import androidx.datastore.preferences.core.Preferences
import app.timeentry2.TimeEntry
import app.timeentry2.User
import kotlinx.coroutines.flow.FlowCollector

class LastStoppedTimeEntryIdCollector(
    private val collector: FlowCollector<TimeEntry.LocalId?>,
    private val storage: DataStoreOnboardingStorage,
    private val userId: suspend () -> User.UserServerId
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // The userId function runs again for every snapshot, so the key follows the current user;
        // a missing entry sends null downstream.
        collector.emit(value[storage.lastStoppedTimeEntryIdKey(userId())]?.let { TimeEntry.LocalId(it) })
    }
}
