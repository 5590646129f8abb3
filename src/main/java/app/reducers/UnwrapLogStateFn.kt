/*
 * Unwraps an ActionWrapper timer action into a GoalsAction, yielding null for other payloads and
 * for non-wrapper actions.
 */
package app.reducers

import app.goals.GoalsAction
import app.timer2.Action
import loadable.ActionWrapper

object UnwrapLogStateFn: (Action) -> GoalsAction? {

    override fun invoke(action: Action): GoalsAction? =
        when (action) {
            is ActionWrapper<*> -> action.unwrap() as? GoalsAction
            else -> null
        }
}
