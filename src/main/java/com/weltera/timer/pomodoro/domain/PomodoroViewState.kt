/*
 * Screen state: sound flag, optional time entry, current step.
 */
package com.weltera.timer.pomodoro.domain

import com.weltera.timer.common.domain.TimeEntryData

data class PomodoroViewState(
    val isSoundOn: Boolean,
    val timeEntryData: TimeEntryData?,
    val pomodoroStep: PomodoroStep
)
