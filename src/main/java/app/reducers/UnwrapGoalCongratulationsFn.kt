/*
 * Returns the content of an ActionWrapper when it is a GoalCongratulationsAction; non-wrapper
 * actions and other payloads give null.
 */
package app.reducers

import app.timer2.Action
import goals.congratulations.GoalCongratulationsAction
import loadable.ActionWrapper

object UnwrapGoalCongratulationsFn: (Action) -> GoalCongratulationsAction? {
    override fun invoke(action: Action): GoalCongratulationsAction? =
        when (action) {
            is ActionWrapper<*> -> action.unwrap() as? GoalCongratulationsAction
            else -> null
        }
}
