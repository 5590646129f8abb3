/*
 * Derives a pomodoro state from a timer state by calling fromTimerState on the companion passed in
 * at construction.
 */
package app.reducers

import timer.TimerState
import com.weltera.timer.pomodoro.domain.PomodoroState

class PomodoroFromTimerStateAdapter(private val receiver: PomodoroState.Companion) : (TimerState) -> PomodoroState {
    override fun invoke(state: TimerState): PomodoroState =
        receiver.fromTimerState(state)
}
