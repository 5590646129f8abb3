/*
 * Wraps an autocomplete action in the edit-pomodoro action's AutocompleteActionHandling case, as a
 * reusable function object.
 */
package app.reducers

import app.autocomplete.AutocompleteAction
import editing.EditPomodoroAction

class AutocompleteActionCtorRef : (AutocompleteAction) -> EditPomodoroAction.AutocompleteActionHandling {
    override fun invoke(action: AutocompleteAction): EditPomodoroAction.AutocompleteActionHandling =
        EditPomodoroAction.AutocompleteActionHandling(action)
    companion object {
        // Single shared instance; the class keeps no state.
        val instance = AutocompleteActionCtorRef()
    }
}
