/*
 * Reduces start/edit actions on a Mutable state. Editing branches change only the state and return
 * no effects. Saving, starting, stopping and deleting close the dialog and return effects that
 * carry time entry actions wrapped in TimeEntryHandling; this reducer ignores those when they come
 * back. Autocomplete effects are wrapped the other way: their results return as
 * AutocompleteActionHandling and land in autocomplete(). save() and start() read the edited entry
 * before close() pops the back stack, and TimeService supplies now for both the time checks and
 * new starts.
 */
package com.weltera.timer.startedit.domain

import app.autocomplete.ArchiveProjectEffect
import app.autocomplete.AutocompleteAction
import app.autocomplete.AutocompleteAction.Companion.AutocompleteSuggestionAdminAction
import app.autocomplete.CreateTagEffect
import app.autocomplete.DuplicateTagsFromEditableTimeEntryToNewWorkspace
import app.autocomplete.AutocompleteState
import app.autocomplete.UpdateAutocompleteSuggestionsEffect
import app.autocomplete.fromStartEditState
import app.selection.Suggestion.ProjectSuggestion
import app.timeentry.EditMode
import app.timeentry.TemporalInconsistency
import app.timeentry.TimeEntryEditAction
import app.timeentry2.EditableTimeEntry
import app.timeentry3.TimeEntryAction
import com.weltera.architecture.extensions.toEffect
import com.weltera.common.feature.domain.SyncController
import com.weltera.common.feature.domain.syncEffect
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.effectOf
import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.komposable.extensions.noEffect
import com.weltera.models.common.AutocompleteSuggestion.StartEditSuggestions
import com.weltera.models.extensions.isPro
import com.weltera.models.domain.SyncReason
import com.weltera.repository.extensions.toCreateDto
import com.weltera.repository.extensions.toStartDto
import navigation.pop
import navigation.push
import app.destination.Destination
import com.weltera.models.domain.EditableProject
import time.TimeService
import java.time.Duration
import java.time.OffsetDateTime
import javax.inject.Inject

/**
 * The start/edit dialog's reducer: edits the entry held in the state, and on saving, starting,
 * stopping or deleting hands time entry actions to the time entry reducer and closes the dialog.
 * Closing with unsaved changes and deleting wait for the user to confirm.
 */
class StartEditReducer @Inject constructor(
    private val timeService: TimeService,
    private val syncController: SyncController,
    private val createTagEffectFactory: CreateTagEffect.Factory,
    private val archiveProjectEffectFactory: ArchiveProjectEffect.Factory,
    private val updateAutocompleteSuggestionsEffectFactory: UpdateAutocompleteSuggestionsEffect.Factory,
    private val duplicateTagsToNewWorkspaceFactory: DuplicateTagsFromEditableTimeEntryToNewWorkspace.Factory
) : Reducer<StartEditState, StartEditAction> {
    /**
     * Each branch returns the effects for the store to run. A branch that only changes state
     * returns an empty list through mutateWithoutEffects or noEffect.
     */
    override fun reduce(
        state: Mutable<StartEditState>,
        action: StartEditAction
    ): List<Effect<StartEditAction>> =
        when (action) {
            TimeEntryEditAction.DoneButtonTapped -> state.save()
            // This saves after a warned inconsistency. The inconsistency is cleared first, so the
            // state that save() leaves behind carries none.
            TimeEntryEditAction.ConfirmSaveAndContinue -> {
                state.mutate { copy(temporalInconsistency = TemporalInconsistency.None) }
                state.save()
            }
            // Every discard path closes without saving, and none of them asks for confirmation,
            // unlike CloseButtonTapped.
            TimeEntryEditAction.Close,
            TimeEntryEditAction.DialogDismissed,
            TimeEntryEditAction.DiscardEntryTapped,
            TimeEntryEditAction.DiscardChangesTapped,
            TimeEntryEditAction.DiscardPressed -> state.close()
            // When hasChanges() reports edits, the dialog stays open with the DiscardChanges
            // confirmation set; KeepEditingTapped clears it and a discard action closes. Without
            // changes the dialog closes at once.
            TimeEntryEditAction.CloseButtonTapped ->
                if (state().editableTimeEntry.hasChanges()) {
                    state.mutateWithoutEffects { copy(confirmableAction = StartEditState.ConfirmableAction.DiscardChanges) }
                } else state.close()
            TimeEntryEditAction.KeepEditingTapped -> state.mutateWithoutEffects { copy(confirmableAction = null) }
            // Only a running entry (null duration) that has a start can be flagged. At 10:00, a
            // start of 10:05 gives StartTimeAfterCurrentTime and a start of 09:55 gives None. Any
            // earlier inconsistency is overwritten either way.
            TimeEntryEditAction.VerifyRunningTimeEntryTemporalInconsistency -> state.mutateWithoutEffects {
                val startTime = editableTimeEntry.startTime
                val inconsistency = if (editableTimeEntry.duration == null && startTime != null && startTime.isAfter(timeService.now()))
                    TemporalInconsistency.StartTimeAfterCurrentTime else TemporalInconsistency.None
                copy(temporalInconsistency = inconsistency)
            }
            // The entry's ids are captured into the confirmation. Nothing is deleted here;
            // DeleteTimeEntries brings the ids to delete.
            TimeEntryEditAction.DeleteRequested -> state.mutateWithoutEffects {
                copy(confirmableAction = StartEditState.ConfirmableAction.Delete(editableTimeEntry.ids))
            }
            is TimeEntryEditAction.DeleteTimeEntries -> {
                // The dialog closes and one DeleteTimeEntry effect is returned per id, so a group
                // of three entries gives three effects and an empty id list gives none.
                state.close()
                action.ids.map { timeEntryEffect(TimeEntryAction.DeleteTimeEntry(it)) }
            }
            is TimeEntryEditAction.WheelChangedStartTime -> state.editEntry {
                // The end stays where it is; a running entry just starts earlier or later.
                val end = startTime?.let { start -> duration?.let { start + it } }
                // A start of 9:00 with 2h ends at 11:00; wheeling the start to 10:00 gives a
                // duration of 1h. A running entry keeps its null duration.
                copy(startTime = action.startTime, duration = end?.let { Duration.between(action.startTime, it) } ?: duration)
            }
            is TimeEntryEditAction.WheelOffsetStartTime -> state.editEntry { copy(startTime = action.startTime) }
            is TimeEntryEditAction.WheelChangedEndTime -> state.editEntry { copy(duration = action.duration) }
            is TimeEntryEditAction.DateTimePicked -> {
                state.mutate {
                    // A time that would put the start after the stop (or the stop before the
                    // start, or make the entry longer than 999 hours) is refused: the picker stays
                    // open with the inconsistency to show.
                    val inconsistency = temporalInconsistencyOf(dateTimePickMode, editableTimeEntry, action.dateTime)
                    // Only the inconsistency is written; the entry and the pick mode are left as
                    // they were.
                    if (inconsistency != TemporalInconsistency.None) return@mutate copy(temporalInconsistency = inconsistency)
                    val picked = when (dateTimePickMode) {
                        // As with the start wheel, the end is kept: with a start of 9:00 and 2h,
                        // picking 8:30 gives 2h30. A running entry keeps its null duration.
                        EditMode.StartTime, EditMode.StartDate -> editableTimeEntry.copy(
                            startTime = action.dateTime,
                            duration = editableTimeEntry.startTime
                                ?.let { start -> editableTimeEntry.duration?.let { Duration.between(action.dateTime, start + it) } }
                                ?: editableTimeEntry.duration
                        )
                        // The start is kept and the duration becomes the gap to the picked time.
                        // An entry without a start is left unchanged.
                        EditMode.EndTime, EditMode.EndDate -> editableTimeEntry.startTime
                            ?.let { editableTimeEntry.copy(duration = Duration.between(it, action.dateTime)) }
                            ?: editableTimeEntry
                        EditMode.None -> editableTimeEntry
                    }
                    // Every accepted pick, even in None mode, ends picking and clears any earlier
                    // inconsistency.
                    copy(editableTimeEntry = picked, dateTimePickMode = EditMode.None, temporalInconsistency = TemporalInconsistency.None)
                }
                noEffect()
            }
            TimeEntryEditAction.DateTimePickingCancelled -> state.mutateWithoutEffects { copy(dateTimePickMode = EditMode.None) }
            is TimeEntryEditAction.PickerTapped -> state.mutateWithoutEffects { copy(dateTimePickMode = action.pickerMode) }
            is TimeEntryEditAction.DurationInputted -> state.setDuration(action.duration)
            is TimeEntryEditAction.DurationShortcutTapped -> state.setDuration(action.duration)
            is TimeEntryEditAction.IncrementDurationBy -> state.changeDurationBy(action.duration)
            is TimeEntryEditAction.DecrementDurationBy -> state.changeDurationBy(action.duration.negated())
            // Cuts the duration so the end falls on a whole minute, rounding down: a start of
            // 9:00:00 and an end of 9:47:38 give 47 minutes. An entry without a start or a
            // duration is returned unchanged.
            TimeEntryEditAction.RoundStopTime -> state.editEntry {
                val start = startTime
                val end = start?.let { duration?.let { start + it } }
                if (end == null) this else copy(duration = Duration.between(start, end.withSecond(0).withNano(0)))
            }
            TimeEntryEditAction.StartPressed -> state.start()
            // Only StopRunningTimeEntry is sent, so edits made in the dialog are not saved before
            // it closes.
            TimeEntryEditAction.StopPressed -> {
                state.close()
                effectOf(timeEntryEffect(TimeEntryAction.StopRunningTimeEntry(null)))
            }
            // Clears the flag that DescriptionEntered sets, so the description no longer counts as
            // typed by the user.
            TimeEntryEditAction.ResetDescriptionChangedByUser -> state.mutateWithoutEffects { copy(descriptionChangedByUser = false) }
            is TimeEntryEditAction.AutocompleteActionHandling -> state.autocomplete(action.autocompleteAction)
            // The timer button (logged as "Timer button tapped") only expands the sheet, which the
            // dialog does itself.
            TimeEntryEditAction.UndoPressed,
            is TimeEntryEditAction.TimeEntryHandling,
            TimeEntryEditAction.ShortcutsShown,
            TimeEntryEditAction.ShortcutsHidden,
            TimeEntryEditAction.OnDurationInputRequested,
            TimeEntryEditAction.OnDurationInputCancelled,
            TimeEntryEditAction.GenerateQRCodeTapped,
            TimeEntryEditAction.OnQRCodeDialogDismissed,
            TimeEntryEditAction.OnSaveQRCodeImageTapped,
            TimeEntryEditAction.OnShareQRCodeTapped,
            TimeEntryEditAction.GenerateStartLinkTapped,
            TimeEntryEditAction.OnStartLinkShareIntentFired,
            TimeEntryEditAction.OnQRCodeImageShared,
            TimeEntryEditAction.OnQRCodeImageSaved -> noEffect()
        }

    /**
     * A new entry without a duration starts running, a new one with a duration is created, and a
     * stored entry (or group) is edited; the dialog closes.
     */
    private fun Mutable<StartEditState>.save(): List<Effect<StartEditAction>> {
        // One snapshot feeds every branch below, and it is taken before close() changes the back
        // stack and the confirmation.
        val current = this()
        val editable = current.editableTimeEntry
        val timeEntryActions = when {
            // A new entry with no duration is started, and toStartDto is given the current time;
            // no CreateTimeEntry is sent for it.
            editable.ids.isEmpty() && editable.duration == null -> listOf(TimeEntryAction.StartTimeEntry(editable.toStartDto(timeService.now())))
            editable.ids.isEmpty() -> listOf(TimeEntryAction.CreateTimeEntry(editable.toCreateDto()))
            else -> editable.ids.mapNotNull { id ->
                current.timeEntries[id]?.let { timeEntry ->
                    val single = editable.ids.size == 1
                    // Ids whose entry is missing from timeEntries are skipped. The trimmed
                    // description, billable, workspace, project, task and tags go to every entry.
                    // Start, duration and sharing are applied only when exactly one entry is
                    // edited, so a group keeps each entry's own times. A single entry with no
                    // start keeps its stored start, but its duration is taken as it is, null
                    // included.
                    TimeEntryAction.EditTimeEntry(
                        timeEntry.copy(
                            description = editable.description.trim(),
                            startTime = if (single) editable.startTime ?: timeEntry.startTime else timeEntry.startTime,
                            duration = if (single) editable.duration else timeEntry.duration,
                            billable = editable.billable,
                            workspaceId = editable.workspaceId,
                            projectId = editable.projectId,
                            taskId = editable.taskId,
                            tagIds = editable.tagIds,
                            sharedWith = if (single) editable.sharedWith else timeEntry.sharedWith
                        )
                    )
                }
            }
        }
        // The dialog closes in every case, even when no edit action was built.
        close()
        return timeEntryActions.map { timeEntryEffect(it) }
    }

    private fun Mutable<StartEditState>.start(): List<Effect<StartEditAction>> {
        // Starts a new entry from the dialog's fields whether or not the entry has ids; no edit is
        // sent for the stored entries.
        val editable = this().editableTimeEntry
        close()
        return effectOf(timeEntryEffect(TimeEntryAction.StartTimeEntry(editable.toStartDto(timeService.now()))))
    }

    /**
     * Checked in order, the first match wins; the limit is 999 hours in either direction. Without
     * a start time only a start edit is measured, against now; a running entry's start is
     * measured against now too.
     */
    private fun temporalInconsistencyOf(editMode: EditMode, editable: EditableTimeEntry, newTime: OffsetDateTime): TemporalInconsistency {
        // abs() makes the limit apply in both directions: with no start, picking a start 1000
        // hours before or after now gives DurationTooLong.
        val maxDuration = Duration.ofHours(999)
        val now = timeService.now()
        val isStartEdit = editMode == EditMode.StartDate || editMode == EditMode.StartTime
        val isStopEdit = editMode == EditMode.EndDate || editMode == EditMode.EndTime
        val startTime = editable.startTime
        val duration = editable.duration
        return when {
            startTime == null ->
                if (isStartEdit && Duration.between(now, newTime).abs() > maxDuration) TemporalInconsistency.DurationTooLong
                else TemporalInconsistency.None
            // For a running entry the 999-hour check runs first, so a start 1000 hours ahead
            // reports DurationTooLong rather than StartTimeAfterCurrentTime. Stop edits are not
            // checked here.
            duration == null -> when {
                isStartEdit && Duration.between(now, newTime).abs() > maxDuration -> TemporalInconsistency.DurationTooLong
                isStartEdit && newTime > now -> TemporalInconsistency.StartTimeAfterCurrentTime
                else -> TemporalInconsistency.None
            }
            // For a stopped entry, a start edit is measured against the fixed end (start plus
            // duration) and a stop edit against the fixed start. With a start of 9:00 and 2h, a
            // new start of 11:30 falls after the 11:00 end.
            isStartEdit && newTime > startTime + duration -> TemporalInconsistency.StartTimeAfterStopTime
            isStartEdit && Duration.between(startTime + duration, newTime).abs() > maxDuration -> TemporalInconsistency.DurationTooLong
            // With a start of 9:00, picking an end of 8:45 gives StopTimeBeforeStartTime. In None
            // mode nothing here matches and None is returned.
            isStopEdit && newTime < startTime -> TemporalInconsistency.StopTimeBeforeStartTime
            isStopEdit && Duration.between(newTime, startTime).abs() > maxDuration -> TemporalInconsistency.DurationTooLong
            else -> TemporalInconsistency.None
        }
    }

    /**
     * Every exit uses this. It pops the back stack and clears any pending confirmation, so a
     * confirmed delete or discard leaves none set. The edited entry field is left in place.
     */
    private fun Mutable<StartEditState>.close(): List<Effect<StartEditAction>> =
        mutateWithoutEffects { copy(backStack = backStack.pop(), confirmableAction = null) }

    /**
     * Changes only the edited entry and returns no effects; most editing branches go through it.
     */
    private fun Mutable<StartEditState>.editEntry(transform: EditableTimeEntry.() -> EditableTimeEntry): List<Effect<StartEditAction>> =
        mutateWithoutEffects { copy(editableTimeEntry = editableTimeEntry.transform()) }

    /**
     * A running entry has no duration, so its start moves to keep the wanted duration until now.
     */
    private fun Mutable<StartEditState>.setDuration(duration: Duration): List<Effect<StartEditAction>> =
        editEntry {
            // Asking for 30 minutes at 10:00 sets the start to 9:30 while the duration stays null,
            // so the entry keeps running.
            if (this.duration == null) copy(startTime = timeService.now() - duration)
            else copy(duration = duration)
        }

    private fun Mutable<StartEditState>.changeDurationBy(change: Duration): List<Effect<StartEditAction>> =
        editEntry {
            // For a running entry the start moves by the change instead, so +5 minutes starts it 5
            // minutes earlier; without a start nothing changes. A stopped entry's duration cannot
            // go below zero: 3 minutes minus 5 gives 0.
            val current = this.duration
            if (current == null) copy(startTime = startTime?.minus(change))
            else copy(duration = maxOf(Duration.ZERO, current + change))
        }

    /**
     * The autocomplete actions that change the edited entry; the others belong to the autocomplete
     * screen and change nothing here.
     */
    private fun Mutable<StartEditState>.autocomplete(action: AutocompleteAction): List<Effect<StartEditAction>> =
        when (action) {
            is AutocompleteAction.DescriptionEntered -> {
                // Typing marks the description as changed by the user and as focused, and records
                // the cursor position.
                mutate {
                    copy(
                        editableTimeEntry = editableTimeEntry.copy(description = action.description),
                        cursorPosition = action.cursorPosition,
                        descriptionChangedByUser = true,
                        isDescriptionFocused = true
                    )
                }
                // updateSuggestionsEffect reads the state when it is called, so the suggestions
                // are built from the text just entered.
                effectOf(updateSuggestionsEffect())
            }
            AutocompleteAction.UpdateAutocompleteSuggestions -> effectOf(updateSuggestionsEffect())
            is AutocompleteAction.AutocompleteSuggestionsUpdated -> mutateWithoutEffects { copy(autocompleteSuggestions = action.autocompleteSuggestions) }
            // The dialog shows the rows it has: workspace headers and team rows are not among them.
            is AutocompleteAction.SuggestionsLoaded ->
                mutateWithoutEffects { copy(autocompleteSuggestions = action.suggestions.mapNotNull { it.toStartEditSuggestion() }) }
            is AutocompleteAction.AutocompleteSuggestionTapped -> when (val suggestion = action.autocompleteSuggestion) {
                is StartEditSuggestions.TimeEntry -> {
                    // The description now comes from the suggestion, not from typing, so the
                    // field is given the new text.
                    mutate { copy(isDescriptionFocused = false) }
                    // The suggestion's fields are copied but its times are not, so the entry keeps
                    // its own start and duration.
                    editEntry {
                        copy(
                            description = suggestion.timeEntry.description,
                            billable = suggestion.timeEntry.billable,
                            workspaceId = suggestion.timeEntry.workspaceId,
                            projectId = suggestion.timeEntry.projectId,
                            taskId = suggestion.timeEntry.taskId,
                            tagIds = suggestion.timeEntry.tagIds
                        )
                    }
                }
                // The entry moves to the project's workspace.
                is StartEditSuggestions.Project -> editEntry { copy(workspaceId = suggestion.project.workspaceId, projectId = suggestion.project.id, taskId = null) }
                is StartEditSuggestions.Task -> editEntry { copy(workspaceId = suggestion.project.workspaceId, projectId = suggestion.project.id, taskId = suggestion.task.id) }
                is StartEditSuggestions.Tag -> editEntry { copy(tagIds = tagIds + suggestion.tag.id) }
                is StartEditSuggestions.CreateTag ->
                    effectOf(createTagEffectFactory.create(suggestion.name, this().editableTimeEntry.workspaceId).toStartEditEffect())
                // The project dialog opens over this one with a draft named by the typed text, as the
                // autocomplete reducer's create-project suggestion does.
                is StartEditSuggestions.CreateProject -> mutateWithoutEffects {
                    copy(backStack = backStack.push(Destination.Project(EditableProject(name = suggestion.name, workspaceId = editableTimeEntry.workspaceId))))
                }
                else -> noEffect()
            }
            is AutocompleteAction.AutocompleteSuggestionAdminActionTapped -> {
                // Only Archive on a project suggestion does anything; other admin actions and
                // other rows return no effect.
                val project = (action.autocompleteSuggestion as? StartEditSuggestions.Project)?.project
                if (action.autocompleteSuggestionAdminAction == AutocompleteSuggestionAdminAction.Archive && project != null)
                    // The archive result comes back as an autocomplete action, and ProjectArchived
                    // then asks the sync controller for a sync.
                    effectOf(archiveProjectEffectFactory.create(project).toStartEditEffect())
                else noEffect()
            }
            is AutocompleteAction.ProjectArchived -> syncController.syncEffect(SyncReason.ProjectUpdated)
            is AutocompleteAction.TagCreated -> editEntry { copy(tagIds = tagIds + action.tag.id) }
            is AutocompleteAction.TagChipTapped -> editEntry { copy(tagIds = tagIds - action.tag.id) }
            // The task is cleared along with the project, so no task is kept without one.
            AutocompleteAction.RemoveProjectChipTapped -> editEntry { copy(projectId = null, taskId = null) }
            AutocompleteAction.BillableTapped ->
                // Billable is a paid feature: on a free workspace the tap only asks for the upsell hint.
                if (this().workspaces[this().editableTimeEntry.workspaceId]?.isPro() == true) editEntry { copy(billable = !billable) }
                else effectOf(TimeEntryEditAction.AutocompleteActionHandling(AutocompleteAction.BillableTappedOnFreeWorkspace).toEffect())
            is AutocompleteAction.DuplicateTagsTapped -> {
                // The tags are read before the entry moves. The entry then takes the source
                // project's workspace and project, its task and tags are cleared, and
                // TagsDuplicated adds the copies when the effect returns.
                val current = this()
                editEntry {
                    copy(workspaceId = action.sourceProject.workspaceId, projectId = action.sourceProject.id, taskId = null, tagIds = emptySet())
                }
                effectOf(
                    duplicateTagsToNewWorkspaceFactory
                        .create(current.tags, action.tagsToDuplicate, action.sourceProject.workspaceId)
                        .toStartEditEffect()
                )
            }
            is AutocompleteAction.TagsDuplicated -> editEntry { copy(tagIds = tagIds + action.duplicatedTags) }
            else -> noEffect()
        }

    /**
     * Builds the autocomplete state from the dialog state at call time, so calling it after a
     * mutate sees the new values.
     */
    private fun Mutable<StartEditState>.updateSuggestionsEffect(): Effect<StartEditAction> =
        updateAutocompleteSuggestionsEffectFactory.create(AutocompleteState.fromStartEditState(this())).toStartEditEffect()

    /**
     * Rows with no start/edit counterpart map to null and are dropped by the SuggestionsLoaded
     * branch.
     */
    private fun ProjectSuggestion.toStartEditSuggestion(): StartEditSuggestions? = when (this) {
        is ProjectSuggestion.TimeEntry -> StartEditSuggestions.TimeEntry(timeEntry)
        ProjectSuggestion.PreviouslyTrackedTimeEntriesHeader -> StartEditSuggestions.PreviouslyTrackedTimeEntriesHeader
        is ProjectSuggestion.Project -> StartEditSuggestions.Project(project)
        is ProjectSuggestion.Task -> StartEditSuggestions.Task(task, project)
        ProjectSuggestion.NoProjectsHeader -> StartEditSuggestions.NoProjectsHeader
        ProjectSuggestion.NoMatchingProjectsHeader -> StartEditSuggestions.NoMatchingProjectsHeader
        is ProjectSuggestion.CreateProject -> StartEditSuggestions.CreateProject(name)
        is ProjectSuggestion.Tag -> StartEditSuggestions.Tag(tag)
        ProjectSuggestion.NoTagsHeader -> StartEditSuggestions.NoTagsHeader
        ProjectSuggestion.NoMatchingTagsHeader -> StartEditSuggestions.NoMatchingTagsHeader
        ProjectSuggestion.DisabledCreateTagSuggestion -> StartEditSuggestions.DisabledCreateTagSuggestion
        is ProjectSuggestion.CreateTag -> StartEditSuggestions.CreateTag(name)
        else -> null
    }

    /**
     * The action comes back to the store as TimeEntryHandling, which reduce() leaves for the time
     * entry reducer to handle.
     */
    private fun timeEntryEffect(timeEntryAction: TimeEntryAction): Effect<StartEditAction> =
        TimeEntryEditAction.TimeEntryHandling(timeEntryAction).toEffect<StartEditAction>()

    /**
     * Runs an autocomplete effect and hands its result back wrapped as a start/edit action.
     */
    private fun Effect<AutocompleteAction?>.toStartEditEffect(): Effect<StartEditAction> {
        // When the autocomplete effect yields null, no action is sent back.
        val effect = this
        return object : Effect<StartEditAction> {
            override suspend fun execute(): StartEditAction? =
                effect.execute()?.let { TimeEntryEditAction.AutocompleteActionHandling(it) }
        }
    }
}
