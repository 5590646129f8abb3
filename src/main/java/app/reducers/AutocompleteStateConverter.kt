/*
 * Turns a time entry edit action into an autocomplete action by delegating to fromEditAction on
 * the TimeEntryHandling case.
 */
package app.reducers

import app.autocomplete.AutocompleteAction
import app.timeentry.TimeEntryEditAction

class AutocompleteStateConverter : (TimeEntryEditAction) -> AutocompleteAction {
    override fun invoke(action: TimeEntryEditAction): AutocompleteAction =
        AutocompleteAction.TimeEntryHandling.fromEditAction(action)
}
