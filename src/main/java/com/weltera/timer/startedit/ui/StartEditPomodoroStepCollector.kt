/*
 * Reduces each PomodoroViewState to its pomodoro step and emits that downstream. It does no
 * filtering, so every view state yields one step.
 */
package com.weltera.timer.startedit.ui

import com.weltera.timer.pomodoro.domain.PomodoroStep
import com.weltera.timer.pomodoro.domain.PomodoroViewState
import kotlinx.coroutines.flow.FlowCollector

class StartEditPomodoroStepCollector<T>(
    private val collector: FlowCollector<PomodoroStep>
) : FlowCollector<PomodoroViewState> {
    override suspend fun emit(value: PomodoroViewState) {
        collector.emit(value.pomodoroStep)
    }
}
