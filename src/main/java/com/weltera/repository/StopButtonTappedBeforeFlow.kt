/*
 * Maps each preferences snapshot to whether a first stopped time-entry id is stored for the user
 * whose id the supplied lambda returns.
 */
package com.weltera.repository

import androidx.datastore.preferences.core.Preferences
import app.timeentry2.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StopButtonTappedBeforeFlow(
    private val upstream: Flow<Preferences>,
    private val storage: DataStoreOnboardingStorage,
    private val userId: suspend () -> User.UserServerId
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect {
            // The suspend supplier runs once per snapshot, rebuilding the key each time.
            val id = userId()
            // Only presence counts; the stored id is ignored.
            collector.emit(it[storage.firstStoppedTimeEntryIdKey(id)] != null)
        }
    }
}
