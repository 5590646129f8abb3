/*
 * Turns add/edit goal screen actions into state changes and follow-up effects. Field edits rewrite
 * the editable goal through mutateEditableGoal and emit nothing. Done builds an update effect when
 * the goal already has an id and a create effect otherwise, then queues ResetNameChangedByUser and
 * FinishWithChanges. Closing and deleting go through the confirmableAction field: a pending
 * DeleteGoal or Discard stays in state until OnActionConfirmed acts on it or KeepEditingTapped
 * clears it. Both finish actions normalize the back stack, and only FinishWithChanges also returns
 * a sync effect.
 */
package addedit.goal

import api.dto.CreateGoalDTO
import api.dto.UpdateGoalDTO
import com.weltera.architecture.extensions.toEffect
import com.weltera.common.feature.domain.SyncController
import com.weltera.common.feature.domain.syncEffect
import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Mutable as Store2
import app.timeentry2.EditableGoal
import com.weltera.models.domain.SyncReason
import goaleffects.CreateGoalEffect
import goaleffects.DeleteGoalEffect
import goaleffects.EditGoalEffect
import time.TimeService

/**
 * The three effect factories are never invoked; only their repository and dispatchers are passed
 * into effects built directly here.
 */
class AddEditGoalReducer(
    private val createGoalEffectFactory: CreateGoalEffect.Factory,
    private val editGoalEffectFactory: EditGoalEffect.Factory,
    private val deleteGoalEffectFactory: DeleteGoalEffect.Factory,
    private val syncController: SyncController,
    private val timeService: TimeService,
) : Reducer<AddEditGoalState, GoalEditAction> {
    /**
     * Actions handled elsewhere or needing no reaction, such as AutocompleteActionHandling,
     * GoalCreated and GoalDeleted, return an empty list.
     */
    override fun reduce(
        state: Store2<AddEditGoalState>,
        action: GoalEditAction,
    ): List<Effect<GoalEditAction>> =
        when (action) {
            is GoalEditAction.AutocompleteActionHandling -> emptyList()
            is GoalEditAction.DoneButtonTapped -> {
                val oldState = state.currentState()
                val goal = oldState.editableGoal
                // Precondition: the goal passes isValid. Otherwise require throws
                // IllegalArgumentException and no save effect is produced.
                require(goal.isValid()) { "Goal is not valid" }
                val effects =
                    if (oldState.isEditing2) {
                        // An existing goal is updated with only its id, name, icon, target
                        // duration, comparison and end date. Its workspace, filters, recurrence
                        // and start date are not sent.
                        listOf(
                            EditGoalEffect(
                                UpdateGoalDTO(
                                    requireNotNull(goal.id) { "Edited goal needs to have an id" },
                                    goal.name,
                                    goal.icon,
                                    requireNotNull(goal.targetDuration) { "Goal target duration can't be null" },
                                    goal.comparison,
                                    goal.endDate,
                                ),
                                editGoalEffectFactory.repository,
                                editGoalEffectFactory.dispatchers,
                            ),
                        )
                    } else {
                        // A new goal sends its full definition, including workspace, user,
                        // project, tag and task ids, and recurrence. Both targetDuration and
                        // startDate must be set, or requireNotNull throws.
                        listOf(
                            CreateGoalEffect(
                                CreateGoalDTO(
                                    goal.workspaceId,
                                    goal.userId,
                                    goal.name,
                                    goal.icon,
                                    requireNotNull(goal.targetDuration) { "Goal target duration can't be null" },
                                    goal.billable,
                                    goal.projectIds,
                                    goal.tagIds,
                                    goal.taskIds,
                                    goal.recurrence,
                                    goal.comparison,
                                    requireNotNull(goal.startDate) { "Goal start date can't be null" },
                                    goal.endDate,
                                ),
                                createGoalEffectFactory.repository,
                                createGoalEffectFactory.dispatchers,
                            ),
                        )
                    }
                // The save effect comes first, then resetting the transient editing fields, then
                // finishing with changes, which normalizes the back stack and requests a sync.
                effects +
                    listOf(GoalEditAction.ResetNameChangedByUser.toEffect()) +
                    listOf(GoalEditAction.FinishWithChanges.toEffect())
            }
            is GoalEditAction.GoalCreated -> emptyList()
            is GoalEditAction.GoalDeleted -> emptyList()
            is GoalEditAction.OnComparisonSelected -> {
                // Each field edit replaces one property of the editable goal and emits nothing;
                // validity is only checked when Done is tapped.
                state.mutateEditableGoal { it.copy(comparison = action.comparison) }
                emptyList()
            }
            is GoalEditAction.OnDurationInput -> {
                state.mutateEditableGoal { it.copy(targetDuration = action.duration) }
                emptyList()
            }
            is GoalEditAction.OnRecurrenceSelected -> {
                state.mutateEditableGoal { it.copy(recurrence = action.recurrence) }
                emptyList()
            }
            is GoalEditAction.OnIconSelected -> {
                state.mutateEditableGoal { it.copy(icon = action.goalIcon) }
                emptyList()
            }
            GoalEditAction.OnDeleteTapped -> {
                val oldState = state.currentState()
                // Only a goal with an id can be deleted, so it is parked as a pending DeleteGoal
                // confirmation. For a goal without an id, delete behaves like closing.
                if (oldState.isEditing2) {
                    state.mutateWithoutEffects<AddEditGoalState, GoalEditAction> {
                        copy(
                            confirmableAction =
                                AddEditGoalState.ConfirmableAction.DeleteGoal(
                                    requireNotNull(editableGoal.id) { "Can't delete a goal without id" },
                                ),
                        )
                    }
                    emptyList()
                } else {
                    // Going through CloseButtonTapped reaches Close, which still asks to discard
                    // if the unsaved goal has changes.
                    listOf(GoalEditAction.CloseButtonTapped.toEffect())
                }
            }
            GoalEditAction.OnNoEndDateToggle -> {
                state.mutateEditableGoal {
                    // Toggles the end date: a null end date becomes today's date, and any set end
                    // date becomes null.
                    it.copy(endDate = if (it.endDate == null) timeService.today() else null)
                }
                emptyList()
            }
            is GoalEditAction.OnUntilDateSelected -> {
                state.mutateEditableGoal { it.copy(endDate = action.untilDate) }
                emptyList()
            }
            is GoalEditAction.CloseButtonTapped ->
                listOf(GoalEditAction.Close.toEffect())
            is GoalEditAction.Close -> {
                val oldState = state.currentState()
                val justDeletedGoal =
                    (oldState.confirmableAction as? AddEditGoalState.ConfirmableAction.DeleteGoal)?.let {
                        it.id == oldState.editableGoal.id
                    } ?: false
                val hasChanges = oldState.editableGoal.hasChanges()
                // With unsaved changes nothing is emitted and the screen stays open behind the
                // discard prompt; otherwise the screen finishes without changes and the name is reset.
                val effectsList =
                    listOf(
                        GoalEditAction.FinishWithoutChanges.toEffect(),
                        GoalEditAction.ResetNameChangedByUser.toEffect(),
                    ).takeUnless { hasChanges && !justDeletedGoal } ?: emptyList()
                state.mutate {
                    // With unsaved changes, the Discard confirmation is stored. Otherwise the
                    // transient name, suggestion and confirmation fields are reset and the goal
                    // itself stays as it is.
                    if (editableGoal.hasChanges() && !justDeletedGoal) {
                        copy(confirmableAction = AddEditGoalState.ConfirmableAction.Discard)
                    } else {
                        withoutEditableGoal(this)
                    }
                }
                effectsList
            }
            GoalEditAction.KeepEditingTapped ->
                state.mutateWithoutEffects { copy(confirmableAction = null) }
            GoalEditAction.FinishWithoutChanges ->
                state.mutateWithoutEffects { normalizeBackStack() }
            GoalEditAction.FinishWithChanges -> {
                state.mutate { normalizeBackStack() }
                // Only this finish path requests a sync, tagged GoalUpdated, after the back stack
                // is normalized.
                syncController.syncEffect(SyncReason.GoalUpdated)
            }
            GoalEditAction.ResetNameChangedByUser ->
                state.mutateWithoutEffects { withoutEditableGoal(this) }
            is GoalEditAction.OnActionConfirmed ->
                when (action.action) {
                    AddEditGoalState.ConfirmableAction.Discard -> {
                        // Resets the transient fields, then finishes through FinishWithoutChanges,
                        // which normalizes the back stack.
                        state.mutate { withoutEditableGoal(this) }
                        listOf(GoalEditAction.FinishWithoutChanges.toEffect())
                    }
                    is AddEditGoalState.ConfirmableAction.DeleteGoal -> {
                        val oldState = state.currentState()
                        // Clears the confirmation and normalizes the back stack in a single
                        // update, so the pending delete is gone from state when the effect is
                        // returned. The completion action passed in, GoalDeleted, reduces to no
                        // further effects.
                        state.update { oldState.copy(confirmableAction = null).normalizeBackStack() }
                        val goalId = action.action.id
                        listOf(
                            DeleteGoalEffect(
                                goalId,
                                GoalEditAction.GoalDeleted,
                                deleteGoalEffectFactory.repository,
                                deleteGoalEffectFactory.dispatchers,
                            ),
                        )
                    }
                }
        }

    companion object {
        /**
         * Keeps editableGoal as it is and resets nameChangedByUser, any confirmation, the
         * suggestion-dismissed flag and the autocomplete suggestions.
         */
        private fun withoutEditableGoal(state: AddEditGoalState) =
            state.copy(
                nameChangedByUser = false,
                confirmableAction = null,
                timeEntrySuggestionsWereDismissed = false,
                autocompleteSuggestions = emptyList(),
            )

        /** Replaces the edited goal in the current state with the result of [mutation]. */
        private fun Store2<AddEditGoalState>.mutateEditableGoal(mutation: (EditableGoal) -> EditableGoal) {
            // Reads the state once and writes back a copy, so the mutation sees the goal as it was
            // when this call began.
            val current = currentState()
            update { current.copy(editableGoal = mutation(current.editableGoal)) }
        }
    }
}
