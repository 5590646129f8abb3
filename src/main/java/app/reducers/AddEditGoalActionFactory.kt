/*
 * Wraps an AddEditGoalAction unchanged in Action.AddEditGoal, callable as a function value.
 */
package app.reducers

import addedit.goal.AddEditGoalAction
import app.timer2.Action

object AddEditGoalActionFactory : (AddEditGoalAction) -> Action.AddEditGoal {
  override fun invoke(value: AddEditGoalAction): Action.AddEditGoal = Action.AddEditGoal(value)
}
