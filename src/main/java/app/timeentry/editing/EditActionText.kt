/*
 * Turns each edit action into a readable label. The when has no else branch, so adding an
 * EditAction subclass won't compile until that subclass gets a label here.
 */
package app.timeentry.editing

import app.autocomplete.describe
import app.timeentry2.EditableTimeEntry
import app.timeentry3.describe

fun EditAction.describe(): String {
    return when (this) {
        is EditAction.DoneButtonTapped -> "Done button tapped"
        is EditAction.Close -> "Close"
        is EditAction.ResetDescriptionChangedByUser -> "Reset description changed by user"
        is EditAction.FinishWithoutChanges -> "Finish without changes"
        is EditAction.KeepEditingTapped -> "Keep editing tapped"
        is EditAction.DiscardChangesTapped -> "Discard changes tapped"
        is EditAction.CleanUp -> "Clean up"
        is EditAction.CommitEdition -> "Commit edition Anon[${EditableTimeEntry::class.simpleName}]"
        is EditAction.AutocompleteActionHandling -> "Autocomplete action handling ${autocompleteAction.describe()}"
        is EditAction.TimeEntryHandling -> "Time entry handling ${timeEntryAction.describe()}"
    }
}
