/*
 * Phases of a pomodoro cycle: running phases carry a start time and length, waiting phases only
 * their length.
 */
package com.weltera.timer.pomodoro.domain

import java.time.Duration
import java.time.OffsetDateTime

sealed class PomodoroStep {
    data class Ready(val duration: Duration) : PomodoroStep()
    data class Focus(val startTime: OffsetDateTime, val duration: Duration) : PomodoroStep()
    data class FocusEnded(val duration: Duration) : PomodoroStep()
    data class Break(val startTime: OffsetDateTime, val duration: Duration) : PomodoroStep()
}
