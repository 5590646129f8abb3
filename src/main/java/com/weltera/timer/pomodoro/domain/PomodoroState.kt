/*
 * Adapts the shared timer state into a pomodoro-specific view and writes its changes back.
 * fromTimerState copies the shared collections and the pomodoro's local fields, which are kept in
 * timerState.builder.pomodoroLocalState. The derived properties then work out the focus entry and
 * the break from storedPomodoroInfo. toTimerState returns only the back stack, the pending
 * confirmations, the pomodoro info and the local state to the TimerState it is given. Callers
 * should pass the same TimerState the state was built from, because every other field is taken
 * unchanged from that argument.
 */
package com.weltera.timer.pomodoro.domain

import loadable.Loadable
import loadable.loadedMapOrEmpty
import app.destination.Destination
import app.timeentry3.ConfirmationState
import navigation.deeplink.BackStackState
import preferences.preferencesOrDefault
import app.timeentry3.TimeEntryAction
import pomodoro.TimeEntryState
import com.weltera.models.common.AutocompleteSuggestion
import app.timeentry2.Client
import app.timeentry2.EditableTimeEntry
import app.timeentry2.Organization
import app.timeentry2.PomodoroInfo
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.User
import app.timeentry2.UserPreferences
import app.timeentry2.Workspace
import app.timer2.TimerState
import app.timeentry.EditMode
import com.weltera.timer.startedit.domain.StartEditState
import app.timeentry.TemporalInconsistency
import java.time.OffsetDateTime
import java.util.UUID

data class PomodoroState(
    val user: Loadable<User>,
    val tags: Map<Tag.LocalId, Tag>,
    val workspaces: Map<Workspace.LocalId, Workspace>,
    val organizations: Map<Organization.OrganizationLocalId, Organization>,
    val tasks: Map<Task.LocalId, Task>,
    val clients: Map<Client.ClientLocalId, Client>,
    val projects: Map<Project.ProjectId, Project>,
    val preferences: UserPreferences,
    val timeEntries: Map<TimeEntry.LocalId, TimeEntry>,
    val storedPomodoroInfo: Loadable<PomodoroInfo>,
    val tempTimeEntry: EditableTimeEntry?,
    val focusRequestId: TimeEntryAction.RequestId,
    override val backStack: List<Destination>,
    val pomodoroStartEditLocalState: PomodoroStartEditLocalState,
    val confirmableAction: ConfirmableAction? = null,
    val confirmableTimeEntryAction: ConfirmationState? = null
) : BackStackState {

    /**
     * Confirmations for the pomodoro screen. These are separate from the start-edit form's
     * StartEditState.ConfirmableAction and from confirmableTimeEntryAction.
     */
    sealed class ConfirmableAction {
        object SkipBreakEarly : ConfirmableAction()
        object StopRoundEarly : ConfirmableAction()
        object OverrideRegularRunningTimeEntry : ConfirmableAction()
    }

    /**
     * If the pomodoro info has no value, this falls back to TimeEntryState.None, so the focus
     * entry and focusIsRunning both end up empty or false.
     */
    val focusTimeEntryId = storedPomodoroInfo.value?.focusTimeEntryId ?: TimeEntryState.None
    /**
     * Only a Created id is looked up. It still gives null if the id is missing from timeEntries,
     * for example while that map is empty during loading.
     */
    val focusTimeEntry = (focusTimeEntryId as? TimeEntryState.Created)?.let {
        timeEntries[it.id]
    }
    /**
     * A break counts as running only when breakTimeEntryId is NotTracking with a start time. Every
     * other state, or missing info, gives null.
     */
    val breakStartTime: OffsetDateTime? = (storedPomodoroInfo.value?.breakTimeEntryId as? TimeEntryState.NotTracking)?.startTime
    val editableTimeEntry: EditableTimeEntry? = storedPomodoroInfo.value?.focusEditableTimeEntry

    /**
     * A focus entry with a null duration is still running. Once it is stopped and has a duration,
     * this returns false.
     */
    fun focusIsRunning() = focusTimeEntry != null && focusTimeEntry.duration == null
    fun breakIsRunning() = breakStartTime != null

    /**
     * Only the back stack changes. copy keeps every other field, including the derived ones.
     */
    override fun withBackStack(backStack: List<Destination>) = copy(backStack = backStack)

    /**
     * UI state for the start-edit form embedded in the pomodoro screen. It starts with the cursor
     * at 0 and at most 3 suggestions.
     */
    data class PomodoroStartEditLocalState(
        internal val autocompleteSuggestions: List<AutocompleteSuggestion.StartEditSuggestions> = emptyList(),
        internal val dateTimePickMode: EditMode = EditMode.None,
        internal val temporalInconsistency: TemporalInconsistency = TemporalInconsistency.None,
        internal val cursorPosition: Int = 0,
        internal val maxNumberOfSuggestions: Int = 3,
        internal val confirmableAction: StartEditState.ConfirmableAction? = null,
        internal val expandedSuggestionIds: Set<Project.ProjectId> = setOf(),
        internal val descriptionChangedByUser: Boolean = false,
        internal val timeEntrySuggestionsWereDismissed: Boolean = false,
        internal val isDescriptionFocused: Boolean = false
    )

    /**
     * This is the holder stored in the TimerState builder. It is a plain class, so two instances
     * compare by identity, not by their fields. Because the default focusRequestId is a new random
     * UUID on every construction, toTimerState passes the existing id explicitly to keep it
     * stable.
     */
    class PomodoroLocalState(
        val tempTimeEntry: EditableTimeEntry? = null,
        val focusRequestId: TimeEntryAction.RequestId =
            TimeEntryAction.RequestId(UUID.randomUUID()),
        val pomodoroStartEditLocalState: PomodoroStartEditLocalState =
            PomodoroStartEditLocalState(),
        val confirmableAction: ConfirmableAction? = null
    )

    companion object {
        // Time entries are read with loadedMapOrEmpty, so this state is always built, even while
        // entries are still loading. In that case focusTimeEntry is null.
        fun fromTimerState(timerState: TimerState) = with(timerState) {
            // confirmableTimeEntryAction is read from confirmableTimeEntryOverrideAction, and
            // toTimerState writes it back to the same field.
            PomodoroState(
                user = user,
                tags = tags,
                workspaces = workspaces,
                organizations = organizations,
                tasks = tasks,
                projects = projects,
                clients = clients,
                preferences = preferences.preferencesOrDefault(),
                timeEntries = timeEntries.loadedMapOrEmpty(),
                storedPomodoroInfo = pomodoroInfo,
                tempTimeEntry = builder.pomodoroLocalState.tempTimeEntry,
                focusRequestId = builder.pomodoroLocalState.focusRequestId,
                pomodoroStartEditLocalState = builder.pomodoroLocalState.pomodoroStartEditLocalState,
                confirmableAction = builder.pomodoroLocalState.confirmableAction,
                backStack = backStack,
                confirmableTimeEntryAction = confirmableTimeEntryOverrideAction
            )
        }

        // Edits made here to user, tags, projects, timeEntries, preferences or the other
        // collections are not written back and are lost. The arguments to PomodoroLocalState are
        // positional, so their order must match its constructor.
        fun toTimerState(timerState: TimerState, pomodoroState: PomodoroState) = with(pomodoroState) {
            timerState.copy(
                backStack = backStack,
                confirmableTimeEntryOverrideAction = confirmableTimeEntryAction,
                pomodoroInfo = storedPomodoroInfo,
                builder = timerState.builder.copy(
                    pomodoroLocalState = PomodoroLocalState(
                        tempTimeEntry,
                        focusRequestId,
                        pomodoroStartEditLocalState,
                        confirmableAction
                    )
                )
            )
        }
    }
}
