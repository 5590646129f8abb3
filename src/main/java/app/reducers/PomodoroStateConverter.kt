/*
 * Derives a pomodoro state from a timer state through PomodoroState.fromTimerState.
 */
package app.reducers

import timer.TimerState
import com.weltera.timer.pomodoro.domain.PomodoroState

class PomodoroStateConverter : (TimerState) -> PomodoroState {
    override fun invoke(state: TimerState): PomodoroState = PomodoroState.fromTimerState(state)
}
