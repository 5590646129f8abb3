/*
 * Models the phase of the pomodoro timer. Every phase exposes a duration. Only Focus, Break and
 * LongerBreak record a start time, and only Focus also carries a RoundState.
 */
package com.weltera.timer.pomodoro.domain

import pomodoro.support.RoundState
import java.time.Duration
import java.time.OffsetDateTime

sealed class PomodoroPhase {

    data class Ready(override val duration: Duration) : PomodoroPhase()

    data class Focus(
        val startTime: OffsetDateTime,
        override val duration: Duration,
        val round: RoundState
    ) : PomodoroPhase()

    data class FocusEnded(override val duration: Duration) : PomodoroPhase()

    data class Break(val startTime: OffsetDateTime, override val duration: Duration) :
        PomodoroPhase()

    data class LongerBreak(val startTime: OffsetDateTime, override val duration: Duration) :
        PomodoroPhase()

    abstract val duration: Duration
}
