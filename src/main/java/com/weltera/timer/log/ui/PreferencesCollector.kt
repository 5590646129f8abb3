package com.weltera.timer.log.ui

import app.timeentry2.UserPreferences
import com.weltera.timer.log.domain.TimeEntriesLogState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the preferences from each log state to the wrapped collector, with no deduplication.
 */
class PreferencesCollector(private val collector: FlowCollector<UserPreferences>) : FlowCollector<TimeEntriesLogState> {
    override suspend fun emit(value: TimeEntriesLogState) {
        collector.emit(value.preferences)
    }
}
