/*
 * Forwards the user preferences held in each PomodoroState downstream, emitting once per incoming
 * state even when the preferences have not changed.
 */
package com.weltera.timer.startedit.ui

import app.timeentry2.UserPreferences
import com.weltera.timer.pomodoro.domain.PomodoroState
import kotlinx.coroutines.flow.FlowCollector

class StartEditPomodoroPreferencesCollector<T>(
    private val collector: FlowCollector<UserPreferences>
) : FlowCollector<PomodoroState> {
    override suspend fun emit(value: PomodoroState) {
        collector.emit(value.preferences)
    }
}
