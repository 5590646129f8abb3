/*
 * Makes the same GoalEditScreen call as GoalEditorContainer, but every value is fixed at
 * construction instead of read from a State. Showing new data therefore needs a new instance,
 * because this lambda reads no observable state.
 */
package app.reminder.ui

import addedit.goal.AddEditGoalState
import addedit.goal.GoalEditAction
import androidx.compose.runtime.Composable
import app.autocomplete.AutocompleteSuggestionViewModel
import app.chips.ChipViewModel
import app.timeentry2.EditableGoal
import app.ui.autocomplete.AutocompleteTextHolder

internal class GoalEditorWrapper(
  private val editableGoal: EditableGoal,
  private val name: AutocompleteTextHolder,
  private val suggestions: List<AutocompleteSuggestionViewModel>,
  private val actionChips: List<ChipViewModel>,
  private val isEnabled: Boolean,
  private val isConfirmVisible: Boolean,
  private val confirmableAction: AddEditGoalState.ConfirmableAction?,
  private val send: (GoalEditAction) -> Unit,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    GoalEditScreen(
      editableGoal,
      name,
      suggestions,
      actionChips,
      isEnabled,
      isConfirmVisible,
      confirmableAction,
      send,
    )
  }
}
