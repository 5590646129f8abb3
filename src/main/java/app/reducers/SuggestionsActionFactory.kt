/*
 * Wraps a suggestions action in the timer's Action.Suggestions case.
 */
package app.reducers

import app.timer2.Action
import suggestions.SuggestionsAction

object SuggestionsActionFactory : (SuggestionsAction) -> Action {

    override fun invoke(action: SuggestionsAction): Action = Action.Suggestions(action)
}
