/*
 * Derives the nullable congratulations-screen state from the timer state through
 * GoalCongratulationsState.fromTimerState.
 */
package app.reducers

import app.timer2.TimerState
import goals.congratulations.GoalCongratulationsState

class GoalCongratulationsStateMapper : (TimerState) -> GoalCongratulationsState? {

    override fun invoke(state: TimerState): GoalCongratulationsState? =
        GoalCongratulationsState.fromTimerState(state)
}
