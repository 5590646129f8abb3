/*
 * Lifts an autocomplete action into the time entry edit action's AutocompleteHandling case, as a
 * function object.
 */
package app.reducers

import app.autocomplete.AutocompleteAction
import app.timeentry.TimeEntryEditAction

class AutocompleteActionFactory : (AutocompleteAction) -> TimeEntryEditAction.AutocompleteHandling {
    override fun invoke(action: AutocompleteAction): TimeEntryEditAction.AutocompleteHandling =
        TimeEntryEditAction.AutocompleteHandling(action)
    companion object {
        // Single shared instance; the class keeps no state.
        val instance = AutocompleteActionFactory()
    }
}
