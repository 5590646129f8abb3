/*
 * Captures every input of the goal editor: its text, suggestions, chips, the goal and its
 * callbacks. On each composition it passes them unchanged to GoalEditContent. Nullable callbacks
 * are handed over as they are, so a null stays null.
 */
package app.reminder.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextRange
import app.autocomplete.AutocompleteSuggestionViewModel
import app.chips.ChipViewModel
import app.timeentry2.EditableGoal
import app.ui.autocomplete.AutocompleteTextHolder

internal class GoalEditorContent(
  private val isEnabled: Boolean,
  private val name: AutocompleteTextHolder,
  private val isNameFocused: Boolean,
  private val onNameChanged: (String, TextRange) -> Unit,
  private val onNameFocusChanged: (Boolean) -> Unit,
  private val onSuggestionTapped: (AutocompleteSuggestionViewModel) -> Unit,
  private val onTaskToggleTapped: (Long) -> Unit,
  private val onDoneTapped: () -> Unit,
  private val suggestions: List<AutocompleteSuggestionViewModel>,
  private val actionChips: List<ChipViewModel>,
  private val editableGoal: EditableGoal,
  private val onTargetDurationChanged: ((Long) -> Unit)?,
  private val onBillableChanged: ((Boolean) -> Unit)?,
  private val onProjectsTapped: ((Long) -> Unit)?,
  private val onTagsTapped: ((Long) -> Unit)?,
  private val onDeleteTapped: (() -> Unit)?,
  private val onStartDateChanged: ((Long) -> Unit)?,
  private val onEndDateChanged: ((Long) -> Unit)?,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // Arguments are passed by position in the constructor's order. Several callbacks take a Long,
    // so reordering either side without the other would still compile but would swap handlers, for
    // example tags with projects.
    GoalEditContent(
      isEnabled,
      name,
      isNameFocused,
      onNameChanged,
      onNameFocusChanged,
      onSuggestionTapped,
      onTaskToggleTapped,
      onDoneTapped,
      suggestions,
      actionChips,
      editableGoal,
      onTargetDurationChanged,
      onBillableChanged,
      onProjectsTapped,
      onTagsTapped,
      onDeleteTapped,
      onStartDateChanged,
      onEndDateChanged,
    )
  }
}
