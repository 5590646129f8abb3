/*
 * Merges a PomodoroState into a TimerState by delegating entirely to
 * PomodoroState.withPomodoroState, passing the timer state first.
 */
package app.reducers

import app.timer2.TimerState
import com.weltera.timer.pomodoro.domain.PomodoroState

class PomodoroReducerFunction :
    Function2<TimerState, PomodoroState, TimerState> {
    override operator fun invoke(arg1: TimerState, arg2: PomodoroState): TimerState {
        return PomodoroState.withPomodoroState(arg1, arg2)
    }
}
