/*
 * Builds the effects for continuing an existing entry as a new entry that starts at the current
 * time and reuses the old entry's description, workspace, project, task and tags. It is a function
 * object: the handler and state are captured at construction, and invoke reads them once and
 * returns the effect list. A pomodoro reset comes first and usage tracking follows, with optional
 * effects dropped when absent.
 */
package app.timeentry3

import api.dto.StartTimeEntryDTO
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable as Store
import app.timeentry2.AppEvent.BillableEvent
import app.timeentry2.EditableTimeEntry
import rating.view.RatingPromptMode

private class ContinueTimeEntryEffect(
    private val store: TimeEntryEffectHandler,
    private val state: Store<TimeEntryState>,
    private val timeEntryToContinue: EditableTimeEntry,
    private val resetPomodoroEffect: SavePomodoroInfoEffect,
    private val action: TimeEntryAction
) : () -> List<Effect?> {
    override fun invoke(): List<Effect?> {
        val isFeatureEnabled = isFeatureEnabled(
            state,
            timeEntryToContinue.workspaceId,
            timeEntryToContinue.projectId
        )
        val now = store.timeService.now()
        // Billable can only be turned on here: the feature check forces true, otherwise the old
        // entry's flag is kept. For example, feature on and old entry false gives true.
        val billable = isFeatureEnabled || timeEntryToContinue.billable
        // The new entry is never shared and never a pomodoro, whatever the source entry had.
        val startTimeEntryDTO = StartTimeEntryDTO(
            description = timeEntryToContinue.description,
            startTime = now,
            billable = billable,
            workspaceId = timeEntryToContinue.workspaceId,
            projectId = timeEntryToContinue.projectId,
            taskId = timeEntryToContinue.taskId,
            tagIds = timeEntryToContinue.tagIds,
            sharedWith = emptySet(),
            pomodoro = false
        )
        // The rating-count cast assumes action is ContinueTimeEntry and throws ClassCastException
        // otherwise. CreateBillableEntry is tracked only when billable, and Created is always
        // tracked.
        return listOfNotNull(
            resetPomodoroEffect,
            store.startTimeEntryEffectFactory.create(startTimeEntryDTO = startTimeEntryDTO),
            store.trackFeatureUsageEffectFactory.create(BillableEvent.CreateBillableEntry)
                .takeIf { billable },
            store.trackFeatureUsageEffectFactory.create(BillableEvent.Created),
            store.countUsageEffect.create(RatingPromptMode.Continue).takeIf {
                (action as TimeEntryAction.ContinueTimeEntry).isSuggestion
            }
        )
    }
}
