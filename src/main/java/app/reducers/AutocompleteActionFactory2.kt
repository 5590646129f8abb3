/*
 * Wraps an autocomplete action in the goal editor's AutocompleteActionHandling case so goal-edit
 * reducers receive it.
 */
package app.reducers

import addedit.goal.GoalEditAction
import app.autocomplete.AutocompleteAction

object AutocompleteActionFactory2 : (AutocompleteAction) -> GoalEditAction {

    override fun invoke(action: AutocompleteAction): GoalEditAction =
        GoalEditAction.AutocompleteActionHandling(action)
}
