/*
 * Defines the closed set of actions that drive goal adding and editing: button taps, field inputs,
 * confirmation choices, autocomplete events and signals that a goal was created or deleted.
 * Actions without data are data objects whose toString returns only their name, while actions with
 * data are data classes. The autocomplete wrapper also exposes the autocomplete action it carries
 * through AutocompleteStateHolder.
 */
package addedit.goal

import app.autocomplete.AutocompleteAction
import app.autocomplete.AutocompleteStateHolder
import app.timeentry2.ComparisonType
import app.timeentry2.Goal
import app.timeentry2.RecurrenceType
import java.time.Duration
import java.time.LocalDate

sealed class GoalEditAction {
    /**
     * Wraps an autocomplete action so it can travel through the goal edit action stream.
     */
    data class AutocompleteActionHandling(
        val autocompleteAction: AutocompleteAction,
    ) : GoalEditAction(), AutocompleteStateHolder {

        /**
         * Returns the wrapped action itself, so any code that works on an AutocompleteStateHolder
         * reads the same value as autocompleteAction.
         */
        override val state: AutocompleteAction
            get() = autocompleteAction
    }

    data object Close : GoalEditAction() {
        override fun toString(): String = "Close"
    }

    data object CloseButtonTapped : GoalEditAction() {
        override fun toString(): String = "CloseButtonTapped"
    }

    data object DoneButtonTapped : GoalEditAction() {
        override fun toString(): String = "DoneButtonTapped"
    }

    data object FinishWithChanges : GoalEditAction() {
        override fun toString(): String = "FinishWithChanges"
    }

    data object FinishWithoutChanges : GoalEditAction() {
        override fun toString(): String = "FinishWithoutChanges"
    }

    data class GoalCreated(val goal: Goal) : GoalEditAction()

    data object GoalDeleted : GoalEditAction() {
        override fun toString(): String = "GoalDeleted"
    }

    data object KeepEditingTapped : GoalEditAction() {
        override fun toString(): String = "KeepEditingTapped"
    }

    /**
     * Carries the action the user confirmed, for example the Discard value that
     * GoalEditStateMutation stores in actionToConfirm.
     */
    data class OnActionConfirmed(val action: AddEditGoalState.ConfirmableAction) : GoalEditAction()

    data class OnComparisonSelected(val comparison: ComparisonType) : GoalEditAction()

    data object OnDeleteTapped : GoalEditAction() {
        override fun toString(): String = "OnDeleteTapped"
    }

    /**
     * The duration is nullable, so an empty or cleared input can be sent as null.
     */
    data class OnDurationInput(val duration: Duration?) : GoalEditAction()

    data class OnIconSelected(val goalIcon: Goal.Icon) : GoalEditAction()

    data object OnNoEndDateToggle : GoalEditAction() {
        override fun toString(): String = "OnNoEndDateToggle"
    }

    data class OnRecurrenceSelected(val recurrence: RecurrenceType) : GoalEditAction()

    data class OnUntilDateSelected(val untilDate: LocalDate) : GoalEditAction()

    data object ResetNameChangedByUser : GoalEditAction() {
        override fun toString(): String = "ResetNameChangedByUser"
    }
}
