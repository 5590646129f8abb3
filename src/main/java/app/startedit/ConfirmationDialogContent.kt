/*
 * Composable that receives an autocomplete confirmation together with a sender for time-entry edit
 * actions.
 */
package app.startedit

import androidx.compose.runtime.Composable
import app.autocomplete.AutocompleteState
import app.timeentry.TimeEntryEditAction

@Composable
fun ConfirmationDialogContent(
    confirmation: AutocompleteState.Confirmation,
    sendStartEditAction: (TimeEntryEditAction) -> Unit,
) {
}
