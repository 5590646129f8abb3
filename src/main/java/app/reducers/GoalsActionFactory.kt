/*
 * Wraps a goals action in the timer's Action.Goals case.
 */
package app.reducers

import app.goals.GoalsAction
import app.timer2.Action

object GoalsActionFactory : (GoalsAction) -> Action {

    override fun invoke(action: GoalsAction): Action = Action.Goals(action)
}
