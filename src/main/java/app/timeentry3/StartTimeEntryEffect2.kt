/*
 * Handles a StartTimeEntry action in two passes. When starting would override something the user's
 * preference asks to confirm, it dispatches ShowConfirmTimeEntryOverride with the action and this
 * handler and returns no effects. Otherwise it clears the pending confirmation, forces billable
 * when the feature check holds, and returns the start effect along with optional pomodoro-save and
 * tracking effects.
 */
package app.timeentry3

import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable as Store
import app.timeentry2.AppEvent.BillableEvent
import app.timeentry2.PromptOverrideMode
import app.timeentry4.findRunning
import rating.view.RatingPromptMode

private class StartTimeEntryEffect2(
    private val store: TimeEntryEffectHandler,
    private val state: Store<TimeEntryState>,
    private val action: TimeEntryAction
) : () -> List<Effect?> {
    override fun invoke(): List<Effect?> {
        val currentState = state.state()
        val startTimeEntryAction = action as TimeEntryAction.StartTimeEntry
        val promptOverrideMode =
            currentState.userPreferences.promptOverrideMode

        // && binds tighter than ||. Confirm when a confirmable override exists and the mode is not
        // Never, or when an entry is running, no confirmable override exists and the mode is
        // AllEntries. Example: a running entry with no override and mode Never gives false.
        val confirmBeforeOverride =
            currentState.hasConfirmableOverride() && promptOverrideMode != PromptOverrideMode.Never ||
                currentState.timeEntries.values.findRunning() != null &&
                !currentState.hasConfirmableOverride() &&
                promptOverrideMode == PromptOverrideMode.AllEntries
        // Pomodoro starts and a state already marked Confirmed skip the prompt.
        if (confirmBeforeOverride && !startTimeEntryAction.startTimeEntryDTO.pomodoro &&
            currentState.confirmableTimeEntryOverrideAction !is ConfirmationState.Confirmed
        ) {
            state.dispatch(
                ShowConfirmTimeEntryOverride(
                    timeEntryActionToConfirm = action,
                    effectHandler = store
                )
            )
            // This returns before the mutate below, so confirmableTimeEntryOverrideAction is left
            // as it was.
            return emptyList()
        }

        val initialStartTimeEntryDTO = startTimeEntryAction.startTimeEntryDTO
        val dtoWithCorrectBillableMode =
            if (isFeatureEnabled(
                    state,
                    initialStartTimeEntryDTO.workspaceId,
                    initialStartTimeEntryDTO.projectId
                )
            ) {
                initialStartTimeEntryDTO.copy(billable = true)
            } else {
                initialStartTimeEntryDTO
            }

        // Clearing this means a later start is checked afresh instead of passing as Confirmed.
        state.mutate {
            copy(
                confirmableTimeEntryOverrideAction = null
            )
        }

        val pomodoroInfo = createInitialState(state)
        // createInitialState runs regardless of the check. The save is kept only for non-pomodoro
        // starts where the state, re-read after the mutate, still reports a confirmable override.
        val savePomodoroEffect = store.savePomodoroInfoEffectFactory.create(pomodoroInfo).takeIf {
            !dtoWithCorrectBillableMode.pomodoro && state.state().hasConfirmableOverride()
        }

        // The rating count is always included, as Continue for suggestions and Start otherwise.
        // requestId is passed through unchanged, possibly null.
        return listOfNotNull(
            savePomodoroEffect,
            store.startTimeEntryEffectFactory.create(
                startTimeEntryDTO = dtoWithCorrectBillableMode,
                requestId = startTimeEntryAction.requestId
            ),
            store.trackFeatureUsageEffectFactory.create(BillableEvent.AssignProject).takeIf {
                dtoWithCorrectBillableMode.projectId != null
            },
            store.trackFeatureUsageEffectFactory.create(BillableEvent.CreateBillableEntry)
                .takeIf { dtoWithCorrectBillableMode.billable },
            store.trackFeatureUsageEffectFactory.create(BillableEvent.Created),
            store.countUsageEffect.create(
                if (startTimeEntryAction.isSuggestion) RatingPromptMode.Continue else RatingPromptMode.Start
            )
        )
    }
}
