/*
 * Writes a pomodoro state back into a timer state, returning the timer state that
 * PomodoroState.withPomodoroState builds from both.
 */
package app.reducers

import timer.TimerState
import com.weltera.timer.pomodoro.domain.PomodoroState

class PomodoroStateReducer : (TimerState, PomodoroState) -> TimerState {
    override fun invoke(timerState: TimerState, pomodoroState: PomodoroState): TimerState =
        PomodoroState.withPomodoroState(timerState, pomodoroState)
}
