/*
 * Turns each text-field change into an AutocompleteHandling action carrying the new text. The
 * cursor index comes from selection.end, so a selection from 2 to 5 reports index 5.
 */
package app.startedit

import androidx.compose.ui.text.TextRange
import app.autocomplete.AutocompleteAction
import app.timeentry.TimeEntryEditAction

internal class StartEditTextListener(
    private val sendStartEditAction: SendActionLambda,
) : Function2<String, TextRange, Unit> {
    override fun invoke(
        text: String,
        selection: TextRange,
    ) {
        sendStartEditAction(
            TimeEntryEditAction.AutocompleteHandling(
                autocompleteAction = AutocompleteAction.TextChanged(
                    text = text,
                    cursorIndex = selection.end,
                ),
            ),
        )
    }
}
