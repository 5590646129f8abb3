/*
 * Passes each name and selection change straight through, unchanged, to the wrapped callback.
 */
package app.reminder.ui

import androidx.compose.ui.text.TextRange

internal class NameChangedHandler(
  private val onNameChanged: (String, TextRange) -> Unit,
) : (String, TextRange) -> Unit {
  override fun invoke(
    newName: String,
    newSelection: TextRange,
  ): Unit = onNameChanged(newName, newSelection)
}
