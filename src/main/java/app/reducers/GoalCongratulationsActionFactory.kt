/*
 * Wraps a goal-congratulations action in the timer's Action.GoalCongratulations case.
 */
package app.reducers

import app.timer2.Action
import goals.congratulations.GoalCongratulationsAction

object GoalCongratulationsActionFactory : (GoalCongratulationsAction) -> Action {

    override fun invoke(action: GoalCongratulationsAction): Action =
        Action.GoalCongratulations(action)
}
