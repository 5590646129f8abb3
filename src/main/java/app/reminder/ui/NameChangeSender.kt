/*
 * Wraps a typed name as DescriptionEntered inside AutocompleteActionHandling and sends it. Only
 * selection.end is kept as the cursor, so a selection from 2 to 5 sends 5.
 */
package app.reminder.ui

import androidx.compose.ui.text.TextRange
import app.autocomplete.AutocompleteAction
import addedit.goal.GoalEditAction

internal class NameChangeSender(
  private val send: (GoalEditAction) -> Unit,
) : (String, TextRange) -> Unit {
  override fun invoke(newName: String, selection: TextRange): Unit =
    send(
      GoalEditAction.AutocompleteActionHandling(
        AutocompleteAction.DescriptionEntered(
          newName,
          selection.end,
        ),
      ),
    )
}
