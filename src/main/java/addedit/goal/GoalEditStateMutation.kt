package addedit.goal

/**
 * State mutation applied when leaving the editor, deciding between asking to confirm and dropping
 * the editable goal.
 */
class GoalEditStateMutation(
    val isNewGoal: Boolean,
    val viewModel: AddEditGoalReducer,
) : (AddEditGoalState) -> AddEditGoalState {

    // An edit in progress on an existing goal asks for confirmation before it is discarded.
    override fun invoke(state: AddEditGoalState): AddEditGoalState =
        if (state.editableGoal.isEditing && !isNewGoal) state.copy(actionToConfirm = AddEditGoalState.ConfirmableAction.Discard)
        else viewModel.withoutEditableGoal(state)
}
