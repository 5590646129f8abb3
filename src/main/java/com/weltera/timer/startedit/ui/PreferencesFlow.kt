/*
 * Flow exposing the UserPreferences held in a StartEditState flow; each collect call subscribes
 * upstream again and maps each state through a PreferencesCollector.
 */
package com.weltera.timer.startedit.ui

import app.timeentry2.UserPreferences
import com.weltera.timer.startedit.domain.StartEditState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreferencesFlow(private val upstream: Flow<StartEditState>) : Flow<UserPreferences> {

    override suspend fun collect(collector: FlowCollector<UserPreferences>) {
        upstream.collect(PreferencesCollector(collector))
    }
}
