/*
 * Turns a goal-edit action back into an autocomplete action, returning whatever
 * AutocompleteAction.fromGoalEditAction yields, which may be null.
 */
package app.reducers

import addedit.goal.GoalEditAction
import app.autocomplete.AutocompleteAction

class AutocompleteResultMapper : (GoalEditAction) -> AutocompleteAction? {

    override fun invoke(action: GoalEditAction): AutocompleteAction? =
        AutocompleteAction.fromGoalEditAction(action)
}
