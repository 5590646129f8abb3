/*
 * Collector adapter that emits the preferences field of each StartEditState downstream, one
 * UserPreferences value per state received, without removing duplicates.
 */
package com.weltera.timer.startedit.ui

import app.timeentry2.UserPreferences
import com.weltera.timer.startedit.domain.StartEditState
import kotlinx.coroutines.flow.FlowCollector

class PreferencesCollector(private val collector: FlowCollector<UserPreferences>) :
    FlowCollector<StartEditState> {

    override suspend fun emit(value: StartEditState) {
        collector.emit(value.preferences)
    }
}
