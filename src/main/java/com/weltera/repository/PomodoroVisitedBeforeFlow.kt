/*
 * Maps each preferences snapshot from upstream to whether the pomodoro page was visited, read
 * under the current user's key and false when unset.
 */
package com.weltera.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PomodoroVisitedBeforeFlow(
    private val upstream: Flow<Preferences>,
    private val storage: DataStoreOnboardingStorage
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect {
            // The id is fetched anew per snapshot, so the key follows getUserId at that moment.
            val userId = storage.getUserId()
            collector.emit(it[storage.pomodoroPageWasVisitedKey(userId)] ?: false)
        }
    }
}
