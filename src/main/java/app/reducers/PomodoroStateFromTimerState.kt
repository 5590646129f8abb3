/*
 * Converts a timer state to a pomodoro state via PomodoroState.fromTimerState, keeping no state
 * itself.
 */
package app.reducers

import timer.TimerState
import com.weltera.timer.pomodoro.domain.PomodoroState

class PomodoroStateFromTimerState : (TimerState) -> PomodoroState {
    override fun invoke(state: TimerState): PomodoroState =
        PomodoroState.fromTimerState(state)
}
