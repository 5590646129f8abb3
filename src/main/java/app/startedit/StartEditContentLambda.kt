/*
 * Composable function object that, by kind, calls showConfirmationDialog with an
 * EditorState.Confirmation and an edit-action sender (kind 0), or showSuggestions with a
 * SuggestionViewModel and a no-argument callback.
 */
package app.startedit

import androidx.compose.runtime.Composer
import app.timeentry.EditorState
import app.timeentry.TimeEntryEditAction

class StartEditContentLambda(
    private val viewModelOrConfirmation: Any,
    private val callback: Function<*>,
    private val flags: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Both branches cast on the pairing made at construction, so a kind that does not match
        // the stored value throws ClassCastException when the object is invoked.
        when (kind) {
            0 -> showConfirmationDialog(
                viewModelOrConfirmation as EditorState.Confirmation,
                callback as (TimeEntryEditAction) -> Unit,
                composer,
                flags or 1,
            )
            else -> showSuggestions(
                viewModelOrConfirmation as SuggestionViewModel,
                callback as () -> Unit,
                composer,
                flags or 1,
            )
        }
    }
}
