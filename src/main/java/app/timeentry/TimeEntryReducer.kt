/*
 * Applies editor actions to the time entry editor state: each action changes EditorState through
 * the store and returns follow-up actions as effects. Saving, deleting and stop-and-continue emit
 * EditTimeEntry effects carrying TimeEntryOperation values, followed by Finish and Saved; Saved
 * resets transient state and returns a sync effect. Time and duration edits are checked against a
 * 999-hour cap. A rejected time pick is stored as a TemporalInconsistency and leaves the entry
 * unchanged, and accepted times pass through normalizeTimes. Several branches throw when a start
 * time, duration or stored entry they need is missing.
 */
package app.timeentry

import com.weltera.common.feature.timeentry.exceptions.TimeEntryShouldNotBeNewException
import com.weltera.repository.exceptions.StartTimeShouldNotBeNullException
import com.weltera.timer.exceptions.EditableTimeEntryDoesNotHaveADurationSetException
import com.weltera.timer.exceptions.EditableTimeEntryDoesNotHaveAStartTimeSetException
import com.weltera.timer.exceptions.EditableTimeEntryDoesNotHaveLongEnoughDuration
import datetime.between
import datetime.minutesOf
import editing.isGroup
import editing.isLocked
import editing.isNew
import editing.isRunning
import editing.isStopped
import com.weltera.komposable.extensions.effectOf
import effects.effectsOf
import effects.update
import com.weltera.architecture.extensions.toEffect
import extensions.toEffects
import mapping.toCreateDto
import mapping.toStartDto
import app.timeentry2.EditableTimeEntry
import model.SyncReason
import app.timeentry2.TimeEntry
import operations.TimeEntryOperation
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Mutable as Store2
import app.effects2.SyncController
import synchronization.syncEffect
import time.TimeService
import app.destination.TimeEntryQueryParams
import java.time.Duration
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit

/**
 * timeService supplies every "now" used for running entries and bounds checks; syncController is
 * only used to build the sync effect after Saved.
 */
class TimeEntryReducer(
    val timeService: TimeService,
    val syncController: SyncController
) : Reducer<EditorState, TimeEntryEditAction> {

    /**
     * Reads state with getState, writes it with update, mutate or modify, and returns the actions
     * to dispatch next; most UI branches only change flags and return an empty list.
     */
    override fun reduce(
        state: Store2<EditorState>,
        action: TimeEntryEditAction
    ): List<Effect<TimeEntryEditAction>> {
        return when (action) {
            // Both QR outcomes end the same way; CloseTapped reuses this path for new entries.
            TimeEntryEditAction.OnSaveQRCodeImageTapped,
            TimeEntryEditAction.OnQRCodeDialogDismissed ->
                effectOf(TimeEntryEditAction.Close)
            TimeEntryEditAction.ResetTapped ->
                effectOf(TimeEntryEditAction.Reset)
            // A new entry has nothing persisted, so it closes directly through the QR path; an
            // existing entry shows the dialog instead.
            TimeEntryEditAction.CloseTapped ->
                if (state.getState().editableTimeEntry.isNew()) {
                    effectOf(TimeEntryEditAction.OnSaveQRCodeImageTapped)
                } else {
                    state.update { copy(isDialogShown = true) }
                    emptyList()
                }
            is TimeEntryEditAction.DeleteTimeEntries -> {
                // The deleted ids must be stored before Close runs, because Close compares them
                // with the origin ids to decide whether to reset. Duplicate ids collapse in the
                // set but still produce one Delete effect each, and Close comes last.
                state.mutate { copy(deletedTimeEntryIds = action.ids.toSet()) }
                action.ids
                    .map { TimeEntryOperation.Delete(it) }
                    .map { TimeEntryEditAction.EditTimeEntry(it) }
                    .map { it.toEffect() }
                    .plus(effectOf(TimeEntryEditAction.Close))
            }
            is TimeEntryEditAction.EditableTimeEntryUpdated -> {
                state.update { copy(editableTimeEntry = action.editableTimeEntry) }
                emptyList()
            }
            TimeEntryEditAction.SaveTapped -> {
                val editable = state.getState().editableTimeEntry
                // Read-only entries persist nothing but still emit Finish and Saved, so the editor
                // resets and a sync is requested.
                if (editable.isReadOnly) {
                    effectOf(TimeEntryEditAction.Finish) + effectOf(TimeEntryEditAction.Saved)
                } else {
                    val effects =
                        if (editable.isNew()) {
                            // A new running entry is started with the current time, while a new
                            // stopped entry is created as is.
                            if (editable.isRunning()) {
                                val dto = editable.toStartDto(timeService.now())
                                effectOf(TimeEntryEditAction.EditTimeEntry(TimeEntryOperation.Start(dto)))
                            } else {
                                val dto = editable.toCreateDto()
                                effectOf(TimeEntryEditAction.EditTimeEntry(TimeEntryOperation.Create(dto)))
                            }
                        } else {
                            // Ids missing from timeEntries are skipped by mapNotNull. A single
                            // entry takes the editable start, which must be set, and a null
                            // editable duration falls back to the stored one inside
                            // buildEntryUpdate.
                            editable.ids
                                .mapNotNull { state.getState().timeEntries[it] }
                                .map { timeEntry ->
                                    // grouped entries keep their own times
                                    val isGroup = editable.isGroup()
                                    val startTime =
                                        if (isGroup) timeEntry.startTime
                                        else editable.startTime ?: throw StartTimeShouldNotBeNullException()
                                    val duration = if (isGroup) timeEntry.duration else editable.duration
                                    buildEntryUpdate(state.getState(), timeEntry, startTime, duration)
                                }
                                .toEffects()
                        }
                    // Edit effects come first, then Finish clears the edit mode and Saved resets
                    // and syncs.
                    effects + effectOf(TimeEntryEditAction.Finish) + effectOf(TimeEntryEditAction.Saved)
                }
            }
            TimeEntryEditAction.DialogDismissed -> {
                state.update { copy(isDialogShown = false) }
                emptyList()
            }
            is TimeEntryEditAction.TimeSelected -> {
                // A picked time is ignored when no picker is active.
                val editMode = state.getState().editMode
                if (editMode != EditMode.None) {
                    val editable = state.getState().editableTimeEntry
                    val newTime = action.time
                    val maxDuration = Duration.ofHours(999)
                    val now = timeService.now()
                    val startTime = editable.startTime
                    // A missing start is treated as now, so stopTime is start plus duration, or
                    // just the start while the duration is null.
                    val currentStart = startTime ?: now
                    val duration = editable.duration
                    val stopTime = currentStart.plus(duration ?: Duration.ZERO)
                    // The first matching branch wins. Example: start 10:00 with duration 1h gives
                    // stop 11:00; picking 11:30 as start yields StartTimeAfterStopTime, and
                    // picking 09:00 as stop yields StopTimeBeforeStartTime.
                    val inconsistency =
                        when {
                            // Without a start time only the 999-hour check applies to start edits;
                            // a stop edit throws, because no duration can be derived from a
                            // missing start.
                            startTime == null ->
                                if (isStartEdit(editMode) && between(now, newTime) > maxDuration) {
                                    TemporalInconsistency.DurationTooLong
                                } else {
                                    if (isStopEdit(editMode)) {
                                        throw EditableTimeEntryDoesNotHaveAStartTimeSetException()
                                    }
                                    TemporalInconsistency.None
                                }
                            // A start but no duration is a running entry, whose checks compare
                            // against now instead of a stop time.
                            duration == null -> validateEntryTimes(editMode, newTime, now, maxDuration)
                            isStartEdit(editMode) && newTime > stopTime ->
                                TemporalInconsistency.StartTimeAfterStopTime
                            isStartEdit(editMode) && between(stopTime, newTime) > maxDuration ->
                                TemporalInconsistency.DurationTooLong
                            // startTime is non-null here because the first branch already handled
                            // null.
                            isStopEdit(editMode) && newTime < startTime ->
                                TemporalInconsistency.StopTimeBeforeStartTime
                            isStopEdit(editMode) && between(newTime, startTime) > maxDuration ->
                                TemporalInconsistency.DurationTooLong
                            else -> TemporalInconsistency.None
                        }
                    // On an inconsistency only the flag is stored and the edit mode stays, keeping
                    // the picker open. On success a start edit replaces the start, a stop edit
                    // turns the picked time into a duration from the start, and the edit mode is
                    // cleared.
                    state.update {
                        if (inconsistency != TemporalInconsistency.None) {
                            copy(temporalInconsistency = inconsistency)
                        } else {
                            val changed =
                                if (isStartEdit(editMode)) editable.copy(startTime = newTime)
                                else editable.copy(duration = editable.startTime?.let { between(it, newTime) })
                            copy(editableTimeEntry = normalizeTimes(changed), editMode = EditMode.None)
                        }
                    }
                }
                emptyList()
            }
            is TimeEntryEditAction.DurationEntered -> checkDuration(state, action.duration)
            is TimeEntryEditAction.DurationPicked -> checkDuration(state, action.duration)
            // Already stopped entries are left alone. With no start, the entry only gets a start
            // of now. Otherwise the elapsed time becomes the duration, but only if the start is
            // not after now and the span is within 999 hours; if not, nothing changes.
            TimeEntryEditAction.StopTapped -> {
                val editable = state.getState().editableTimeEntry
                if (!editable.isStopped()) {
                    val now = timeService.now()
                    val startTime = editable.startTime
                    if (startTime == null) {
                        state.update { copy(editableTimeEntry = editable.copy(startTime = now)) }
                    } else {
                        val maxDuration = Duration.ofHours(999)
                        val duration = between(startTime, now)
                        if (startTime <= now && duration <= maxDuration) {
                            state.update { copy(editableTimeEntry = editable.copy(duration = duration)) }
                        }
                    }
                }
                emptyList()
            }
            is TimeEntryEditAction.EditTimeEntry -> {
                // The operation is not applied in this reducer; here only the picker state is
                // closed.
                state.update { copy(editMode = EditMode.None) }
                emptyList()
            }
            // allDeleted holds when the editor opened existing entries, still holds exactly those
            // ids, and all of them were deleted. Example: origin {1,2}, editable {1,2}, deleted
            // {1,2} gives allDeleted. Leave is dropped only when there are unsaved changes and not
            // everything was deleted; Finish is always added. The reset happens after the effect
            // list is built.
            TimeEntryEditAction.Close -> {
                val current = state.getState()
                val origin = current.origin
                val allDeleted = origin is EditorState.Origin.Existing &&
                    origin.ids.toSet() == current.editableTimeEntry.ids.toSet() &&
                    current.editableTimeEntry.ids.toSet() == current.deletedTimeEntryIds
                val hasChanges = state.getState().editableTimeEntry.hasChanges()
                val effects =
                    (effectOf(TimeEntryEditAction.Leave).takeUnless { hasChanges && !allDeleted } ?: emptyList()) +
                        effectOf(TimeEntryEditAction.Finish)
                state.modify { if (allDeleted) reset(this) else this }
                effects
            }
            TimeEntryEditAction.Finish -> {
                state.update { copy(editMode = EditMode.None) }
                emptyList()
            }
            TimeEntryEditAction.Reset -> {
                // Transient fields are cleared first, then Leave normalizes the entry's times.
                state.mutate { reset(this) }
                effectOf(TimeEntryEditAction.Leave)
            }
            TimeEntryEditAction.ToggleDescriptionEditing -> {
                state.update { copy(isEditingDescription = !isEditingDescription) }
                emptyList()
            }
            TimeEntryEditAction.Saved -> {
                // Clears transient fields and the rest of the state through cleared(), then
                // returns the sync effect tagged as a time entry update.
                state.mutate { reset(this).cleared() as EditorState }
                syncController.syncEffect(SyncReason.TimeEntryUpdated)
            }
            TimeEntryEditAction.Leave -> {
                // Truncates the start and duration to minutes before leaving, using
                // normalizeTimes.
                state.update { copy(editableTimeEntry = normalizeTimes(editableTimeEntry)) }
                emptyList()
            }
            TimeEntryEditAction.NoOp,
            is TimeEntryEditAction.Forwarded -> emptyList()
            TimeEntryEditAction.DeleteTapped -> {
                state.update { copy(isDialogShown = true) }
                emptyList()
            }
            TimeEntryEditAction.StopDateTapped -> {
                state.update { copy(editMode = EditMode.EndDate) }
                emptyList()
            }
            TimeEntryEditAction.TagsTapped -> {
                state.update { copy(isEditingDescription = false) }
                emptyList()
            }
            // Requires the first id to be a stored entry and throws otherwise. The dialog is
            // closed before the stop update is built. A null editable start or duration keeps the
            // stored value, and the continuation copies the editable fields with a fresh start.
            // Effects run in this order: stop, start, then Saved.
            TimeEntryEditAction.StopAndContinueTapped -> {
                val current = state.getState()
                val firstId = current.editableTimeEntry.ids.firstOrNull()
                val timeEntry = firstId?.let { current.timeEntries[it] }
                    ?: throw TimeEntryShouldNotBeNewException()
                val editable = state.getState().editableTimeEntry
                state.mutate { copy(isDialogShown = false) }
                val stopped = buildEntryUpdate(state.getState(), timeEntry, editable.startTime, editable.duration)
                val continued = state.getState().editableTimeEntry
                    .copy(startTime = timeService.now())
                    .toStartDto(timeService.now())
                effectsOf(
                    stopped,
                    TimeEntryEditAction.EditTimeEntry(TimeEntryOperation.Start(continued)),
                    TimeEntryEditAction.Saved,
                )
            }
            is TimeEntryEditAction.StartTimeChanged -> {
                val editable = state.getState().editableTimeEntry
                val maxDuration = Duration.ofHours(999)
                val now = timeService.now()
                // The stop is start plus duration, or start plus the time elapsed until now for a
                // running entry, or now when there is no start. Example: start 09:00 with duration
                // 2h gives stop 11:00; a new start of 10:00 gives a 1h duration.
                val stopTime = editable.startTime?.let { it.plus(editable.duration ?: between(it, now)) } ?: now
                val duration = between(action.time, stopTime)
                // Out-of-range starts are ignored silently. A running entry keeps a null duration,
                // because only an existing duration is replaced.
                if (action.time <= stopTime && duration <= maxDuration) {
                    state.update {
                        copy(
                            editableTimeEntry = editable.copy(
                                startTime = action.time,
                                duration = editable.duration?.let { duration },
                            )
                        )
                    }
                }
                emptyList()
            }
            is TimeEntryEditAction.DurationChanged -> {
                val maxDuration = Duration.ofHours(999)
                // Accepts 0 to 999 hours inclusive; unlike checkDuration, the value is stored
                // without normalizeTimes.
                if (action.duration >= Duration.ZERO && action.duration <= maxDuration) {
                    state.update {
                        copy(editableTimeEntry = state.getState().editableTimeEntry.copy(duration = action.duration))
                    }
                }
                emptyList()
            }
            is TimeEntryEditAction.BillableChanged -> {
                val editable = state.getState().editableTimeEntry
                // Locked entries ignore billable changes.
                if (!editable.isLocked()) {
                    state.update { copy(editableTimeEntry = editable.copy(billable = action.billable)) }
                }
                emptyList()
            }
            TimeEntryEditAction.EditDescriptionTapped -> {
                state.update { copy(isEditingDescription = true) }
                emptyList()
            }
            TimeEntryEditAction.EditDescriptionFinished -> {
                state.update { copy(isEditingDescription = false) }
                emptyList()
            }
            is TimeEntryEditAction.SplitTapped -> {
                // The split part must be strictly shorter than the current duration, and the
                // remainder stays on this entry. Example: 90 min split by 30 min leaves 60 min,
                // while a 30 min split of a 30 min entry throws.
                val duration = state.getState().editableTimeEntry.duration
                    ?: throw EditableTimeEntryDoesNotHaveADurationSetException()
                if (duration <= action.duration) {
                    throw EditableTimeEntryDoesNotHaveLongEnoughDuration()
                }
                state.update {
                    copy(editableTimeEntry = normalizeTimes(editableTimeEntry.copy(duration = duration.minus(action.duration))))
                }
                emptyList()
            }
            is TimeEntryEditAction.DurationShortcutPicked -> {
                // Adds the shortcut to the existing duration with no 999-hour check, so a running
                // entry with a null duration throws.
                val duration = state.getState().editableTimeEntry.duration
                    ?: throw EditableTimeEntryDoesNotHaveADurationSetException()
                state.update {
                    copy(editableTimeEntry = normalizeTimes(editableTimeEntry.copy(duration = duration.plus(action.duration))))
                }
                emptyList()
            }
            TimeEntryEditAction.StartNowTapped -> {
                state.update { copy(editableTimeEntry = editableTimeEntry.copy(startTime = timeService.now())) }
                emptyList()
            }
            TimeEntryEditAction.PickerDismissed,
            TimeEntryEditAction.PickerCancelled -> {
                state.update { copy(editMode = EditMode.None) }
                emptyList()
            }
            TimeEntryEditAction.DateRangeTapped,
            TimeEntryEditAction.CalendarTapped,
            TimeEntryEditAction.WheelTapped -> {
                // These taps also clear any stored inconsistency, so a fresh picker starts without
                // an error.
                state.update { copy(editMode = EditMode.None, temporalInconsistency = TemporalInconsistency.None) }
                emptyList()
            }
            TimeEntryEditAction.StartDateTapped -> {
                state.update { copy(editMode = EditMode.StartDate) }
                emptyList()
            }
            TimeEntryEditAction.StartTimeTapped -> {
                state.update { copy(editMode = EditMode.StartTime) }
                emptyList()
            }
            TimeEntryEditAction.StopTimeTapped -> {
                state.update { copy(editMode = EditMode.EndTime) }
                emptyList()
            }
        }
    }

    /**
     * Bounds are inclusive, and out-of-range values are dropped without feedback; both
     * DurationEntered and DurationPicked route here, and the function never returns effects.
     */
    fun checkDuration(state: Store2<EditorState>, duration: Duration): List<Effect<TimeEntryEditAction>> {
        val maxDuration = Duration.ofHours(999)
        val minDuration = Duration.ZERO
        if (duration < minDuration || duration > maxDuration) {
            return emptyList()
        }
        state.update { copy(editableTimeEntry = normalizeTimes(editableTimeEntry.copy(duration = duration))) }
        return emptyList()
    }

    companion object {
        /**
         * Clears suggestions, the cursor, dialogs and the deleted-id set, while keeping the entry,
         * edit mode and origin untouched.
         */
        fun reset(s: EditorState): EditorState =
            s.copy(
                suggestions = emptyList(),
                temporalInconsistency = TemporalInconsistency.None,
                cursorPosition = 0,
                isDialogShown = false,
                isEditingDescription = false,
                deletedTimeEntryIds = emptySet(),
            )

        /**
         * Used when the entry has a start but no duration. The duration parameter is the cap, not
         * the entry's duration. The too-long check runs before the future check, and a stop edit
         * throws because a running entry has no stop to edit.
         */
        fun validateEntryTimes(
            editMode: EditMode,
            newTime: OffsetDateTime,
            now: OffsetDateTime,
            duration: Duration
        ) =
            when {
                isStartEdit(editMode) && between(now, newTime) > duration -> TemporalInconsistency.DurationTooLong
                isStartEdit(editMode) && newTime > now -> TemporalInconsistency.StartTimeAfterCurrentTime
                isStopEdit(editMode) -> throw EditableTimeEntryDoesNotHaveADurationSetException()
                else -> TemporalInconsistency.None
            }

        /**
         * Copies the editable's description, billing, workspace, project, task, tags and metadata
         * onto the stored entry. A null newStart or newDuration keeps the stored value, so group
         * members and partial edits keep their own times.
         */
        fun buildEntryUpdate(
            s: EditorState,
            timeEntry: TimeEntry,
            newStart: OffsetDateTime?,
            newDuration: Duration?,
        ): TimeEntryEditAction.EditTimeEntry {
            val editable = s.editableTimeEntry
            val updated = timeEntry.copy(
                description = editable.description,
                startTime = newStart ?: timeEntry.startTime,
                duration = newDuration ?: timeEntry.duration,
                billable = editable.billable,
                workspaceId = editable.workspaceId,
                projectId = editable.projectId,
                taskId = editable.taskId,
                tagIds = editable.tagIds,
                metadata = editable.metadata,
            )
            return TimeEntryEditAction.EditTimeEntry(TimeEntryOperation.Edit(updated))
        }

        /**
         * The start is truncated to the minute, for example 10:17:42 becomes 10:17:00. Durations
         * under one minute are kept as they are, longer ones are rebuilt from minutesOf as whole
         * minutes, and a null duration stays null.
         */
        fun normalizeTimes(editable: EditableTimeEntry): EditableTimeEntry {
            val start = editable.startTime?.truncatedTo(ChronoUnit.MINUTES)
            val duration = editable.duration
            val stop =
                if (duration != null)
                    duration.takeIf { it < Duration.ofMinutes(1) }
                        ?: Duration.ofMinutes(minutesOf(duration))
                else
                    null
            return editable.copy(startTime = start, duration = stop)
        }

        /**
         * EndDate and EndTime count as stop edits, StartDate and StartTime as start edits, and
         * None as neither.
         */
        fun isStopEdit(editMode: EditMode) = editMode == EditMode.EndDate || editMode == EditMode.EndTime

        fun isStartEdit(editMode: EditMode) =
            editMode == EditMode.StartDate || editMode == EditMode.StartTime

        /**
         * The workspace, project and task fields take the string form of the looked-up id value,
         * not a name. Tags missing from s.tags are skipped and the rest are joined with commas.
         * Blank tag text and blank descriptions become null, and billable becomes "true" or
         * "false".
         */
        fun EditableTimeEntry.toDisplayModel(s: EditorState): TimeEntryQueryParams {
            val workspaceName = s.workspaces[workspaceId]?.id?.value?.toString()
            val projectName = s.projects[projectId]?.id?.value?.toString()
            val taskName = s.tasks[taskId]?.id?.value?.toString()
            val selectedTagsText =
                tagIds.mapNotNull {
                    s.tags[it]?.name
                }.joinToString(",").let { it.ifBlank { null } }
            val descriptionText = description.let { it.ifBlank { null } }

            return TimeEntryQueryParams(
                location = workspaceName,
                tag = selectedTagsText,
                label = descriptionText,
                price = billable.toString(),
                projectName = projectName,
                squareId = taskName,
            )
        }
    }
}
