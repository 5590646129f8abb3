package com.weltera.timer.log.ui

import app.timeentry2.UserPreferences
import timelog.TimeEntriesLogState
import kotlinx.coroutines.flow.FlowCollector
import preferences.preferencesOrDefault

/**
 * Forwards the preferences from each log state to the wrapped collector, with no deduplication;
 * preferences not loaded yet are forwarded as the defaults.
 */
class PreferencesCollector(private val collector: FlowCollector<UserPreferences>) : FlowCollector<TimeEntriesLogState> {
    override suspend fun emit(value: TimeEntriesLogState) {
        collector.emit(value.preferences.preferencesOrDefault())
    }
}
