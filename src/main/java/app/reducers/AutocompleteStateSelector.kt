/*
 * Derives the nullable goal-editor state from the timer state through
 * AddEditGoalState.fromTimerState.
 */
package app.reducers

import addedit.goal.AddEditGoalState
import app.timer2.TimerState

class AutocompleteStateSelector(

) : (TimerState) -> AddEditGoalState? {

    override fun invoke(state: TimerState): AddEditGoalState? = AddEditGoalState.fromTimerState(state)
}
