/*
 * Wraps a collector so that collecting PomodoroState values passes on only their preferences
 * field, unchanged and possibly null, for every state.
 */
package com.weltera.timer.log.ui

import app.timeentry2.UserPreferences
import com.weltera.timer.pomodoro.domain.PomodoroState
import kotlinx.coroutines.flow.FlowCollector

class PomodoroPagePreferencesCollector(private val collector: FlowCollector<UserPreferences?>) : FlowCollector<PomodoroState> {
    override suspend fun emit(value: PomodoroState) = collector.emit(value.preferences)
}
