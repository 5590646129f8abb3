/*
 * Writes the congratulations screen's back stack into the timer state; a null local state leaves
 * the timer state as it was.
 */
package app.reducers

import app.timer2.TimerState
import goals.congratulations.GoalCongratulationsState

class GoalCongratulationsReducer : (TimerState, GoalCongratulationsState?) -> TimerState {
    override fun invoke(state: TimerState, localState: GoalCongratulationsState?) =
        localState?.let {
            state.copy(
                backStack = localState.backStack
            )
        } ?: state
}
