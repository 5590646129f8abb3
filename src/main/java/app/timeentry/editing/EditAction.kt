/*
 * Actions for editing a pomodoro's time entry. The data objects carry no payload. CommitEdition
 * carries the entry to commit, and two wrappers carry a nested autocomplete action or time-entry
 * action.
 */
package app.timeentry.editing

import app.autocomplete.AutocompleteAction
import app.autocomplete.AutocompleteStateHolder
import app.timeentry2.EditableTimeEntry
import app.timeentry3.TimeEntryAction
import app.timeentry3.TimeEntryActionSource

sealed class EditAction {

    data object DoneButtonTapped : EditAction()
    data object Close : EditAction()
    data object ResetDescriptionChangedByUser : EditAction()
    data class CommitEdition(val editableTimeEntry: EditableTimeEntry) : EditAction()
    data object FinishWithoutChanges : EditAction()
    data object KeepEditingTapped : EditAction()
    data object DiscardChangesTapped : EditAction()
    /**
     * Exposes the wrapped action as state through AutocompleteStateHolder. TimeEntryHandling below
     * exposes its action as currentAction in the same way.
     */
    data class AutocompleteActionHandling(
        val autocompleteAction: AutocompleteAction
    ) : EditAction(), AutocompleteStateHolder {
        override val state: AutocompleteAction
            get() = autocompleteAction
    }

    data class TimeEntryHandling(
        val timeEntryAction: TimeEntryAction
    ) : EditAction(), TimeEntryActionSource {
        override val currentAction: TimeEntryAction
            get() = timeEntryAction
    }

    data object CleanUp : EditAction()
}
