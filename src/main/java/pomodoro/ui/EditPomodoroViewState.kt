/*
 * Immutable snapshot rendered by the edit pomodoro screen, built by combining four flows in the
 * view model.
 */
package pomodoro.ui

import app.chips.AutocompleteItem
import app.timeentry2.EditableTimeEntry
import app.ui.autocomplete.AutocompleteTextHolder

data class EditPomodoroViewState(
    val editableTimeEntry: EditableTimeEntry,
    val description: AutocompleteTextHolder,
    val actionChips: List<AutocompleteItem>,
    val isSyncing: Boolean
)
