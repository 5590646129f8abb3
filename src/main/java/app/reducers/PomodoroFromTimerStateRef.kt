/*
 * Derives a pomodoro state from a timer state through fromTimerState on the companion receiver
 * given to the constructor.
 */
package app.reducers

import timer.TimerState
import com.weltera.timer.pomodoro.domain.PomodoroState

class PomodoroFromTimerStateRef(private val receiver: PomodoroState.Companion) : (TimerState) -> PomodoroState {
    override fun invoke(state: TimerState): PomodoroState = receiver.fromTimerState(state)
}
