/*
 * Reads the current view state on each composition and passes its fields, the enabled flag and the
 * view model's send to GoalEditScreen. Reading state.value inside composition makes Compose
 * recompose it whenever the state changes.
 */
package app.reminder.ui

import addedit.goal.AddEditGoalViewState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class GoalEditorContainer(
  private val isEnabled: Boolean,
  private val viewModel: AddEditGoalStoreViewModel,
  private val state: State<AddEditGoalViewState>,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    state.value.let { s ->
      GoalEditScreen(
        s.editableGoal,
        s.name,
        s.suggestions,
        s.actionChips,
        isEnabled,
        s.isConfirmVisible,
        s.confirmableAction,
        viewModel::send,
      )
    }
  }
}
