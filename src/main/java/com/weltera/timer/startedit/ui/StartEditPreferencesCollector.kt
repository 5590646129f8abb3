/*
 * Emits the preferences carried by each StartEditState downstream, one emission per state with no
 * deduplication.
 */
package com.weltera.timer.startedit.ui

import app.timeentry2.UserPreferences
import com.weltera.timer.startedit.domain.StartEditState
import kotlinx.coroutines.flow.FlowCollector

class StartEditPreferencesCollector<T>(
    private val collector: FlowCollector<UserPreferences>
) : FlowCollector<StartEditState> {
    override suspend fun emit(value: StartEditState) {
        collector.emit(value.preferences)
    }
}
