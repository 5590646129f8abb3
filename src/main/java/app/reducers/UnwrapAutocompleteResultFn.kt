/*
 * Unwraps an ActionWrapper timer action and keeps its content only if it is a GoalEditAction;
 * every other action gives null.
 */
package app.reducers

import addedit.goal.GoalEditAction
import app.timer2.Action
import loadable.ActionWrapper

object UnwrapAutocompleteResultFn: (Action) -> GoalEditAction? {

    override fun invoke(action: Action): GoalEditAction? =
        when (action) {
            is ActionWrapper<*> -> action.unwrap() as? GoalEditAction
            else -> null
        }
}
