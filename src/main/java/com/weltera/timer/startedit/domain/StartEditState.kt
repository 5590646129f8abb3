/*
 * Holds what the start/edit reducer works on and converts it to and from the two stores that host
 * the dialog. The timer store keeps the edited entry as the parameter of its last StartEdit
 * destination and keeps the screen's local fields in builder.startEditLocalState. The pomodoro
 * store keeps the entry as tempTimeEntry and the fields in pomodoroStartEditLocalState. A host
 * builds a state with fromTimerState or fromPomodoroState, lets the reducer change it, and writes
 * it back with the matching to call; a null from the reader means there is nothing to edit. The
 * shared time entry reducer works on toTimeEntryState, and toStartEditState copies its entries
 * back.
 */
package com.weltera.timer.startedit.domain

import app.autocomplete.AutocompleteState
import app.destination.Destination
import app.project.effects.SuggestionEntities
import app.timeentry.EditMode
import app.timeentry.TemporalInconsistency
import app.timeentry2.Client
import app.timeentry2.EditableTimeEntry
import app.timeentry2.Organization
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.User
import app.timeentry2.UserPreferences
import app.timeentry2.Workspace
import app.timer2.TimerState
import com.weltera.common.feature.timeentry.TimeEntryState
import com.weltera.models.common.AutocompleteSuggestion
import com.weltera.timer.pomodoro.domain.PomodoroState
import loadable.Loadable
import loadable.loadedMapOrEmpty
import navigation.deeplink.BackStackState
import preferences.preferencesOrDefault

/**
 * State of the start/edit screen: the time entry being edited, the entities it can refer to, and
 * the screen's own local state (suggestions, picker mode, pending confirmation).
 */
data class StartEditState(
    val editableTimeEntry: EditableTimeEntry,
    val user: Loadable<User>,
    val tags: Map<Tag.LocalId, Tag>,
    val tasks: Map<Task.LocalId, Task>,
    val clients: Map<Client.ClientLocalId, Client>,
    val projects: Map<Project.ProjectId, Project>,
    val workspaces: Map<Workspace.LocalId, Workspace>,
    val organizations: Map<Organization.OrganizationLocalId, Organization>,
    val timeEntries: Map<TimeEntry.LocalId, TimeEntry>,
    val preferences: UserPreferences,
    override val backStack: List<Destination>,
    val autocompleteSuggestions: List<AutocompleteSuggestion.StartEditSuggestions> = emptyList(),
    val dateTimePickMode: EditMode = EditMode.None,
    val temporalInconsistency: TemporalInconsistency = TemporalInconsistency.None,
    val cursorPosition: Int = 0,
    val maxNumberOfSuggestions: Int = 3,
    val confirmableAction: ConfirmableAction? = null,
    val autocompleteConfirmableAction: AutocompleteState.AutocompleteAction? = null,
    val expandedSuggestionIds: Set<Project.ProjectId> = setOf(),
    val descriptionChangedByUser: Boolean = false,
    val timeEntrySuggestionsWereDismissed: Boolean = false,
    val isDescriptionFocused: Boolean = false,
) : BackStackState {

    val description: String
        get() = editableTimeEntry.description

    /**
     * What the chips under the description are made of: the entry's project and task, then its
     * tags, so the chips are mapped again only when one of these changes.
     */
    val actionChips: List<Any?>
        get() = listOf(editableTimeEntry.projectId?.let { projects[it] }, editableTimeEntry.taskId?.let { tasks[it] }) +
            editableTimeEntry.tagIds.map { tags[it] }

    /**
     * The entities suggestions are built from; the dialog holds no team members or user groups.
     */
    val suggestionEntities: SuggestionEntities
        get() = SuggestionEntities(tags, tasks, clients, projects, timeEntries, workspaces, emptyMap(), emptyMap(), user)

    /**
     * Actions that wait for the user to confirm in a dialog: deleting the edited entries, or
     * leaving with unsaved changes.
     */
    sealed class ConfirmableAction {
        // Holds the ids captured when the delete was requested: one id, or several for a group.
        data class Delete(val ids: List<TimeEntry.LocalId>) : ConfirmableAction()
        // Set only by CloseButtonTapped when the entry has changes.
        data object DiscardChanges : ConfirmableAction()
    }

    /**
     * Replaces the back stack only; every other field is kept.
     */
    override fun withBackStack(backStack: List<Destination>) = copy(backStack = backStack)

    /**
     * The time entry slice the shared time entry reducer works on; the dialog holds no pending
     * confirmation or pomodoro info of its own.
     */
    fun toTimeEntryState() = TimeEntryState(timeEntries, workspaces, organizations)

    /**
     * Each from function builds the state out of a host store. Each to function writes it back
     * into the store passed in and keeps that store's entities and preferences.
     */
    companion object {
        /**
         * The entry being edited is the parameter of the last start/edit destination on the back
         * stack; with none the dialog is not open and null is returned. The screen's local state
         * is kept in the timer state's local state.
         */
        fun fromTimerState(timerState: TimerState): StartEditState? = with(timerState) {
            // The last StartEdit destination wins, so when two are stacked the newer one is
            // edited. With none, the dialog is closed.
            val destination = backStack.filterIsInstance<Destination.StartEdit>().lastOrNull() ?: return null
            // The local fields come from builder.startEditLocalState, but the autocomplete
            // confirmation sits on builder itself.
            val local = builder.startEditLocalState
            StartEditState(
                editableTimeEntry = destination.parameter,
                user = user,
                tags = tags,
                tasks = tasks,
                clients = clients,
                projects = projects,
                workspaces = workspaces,
                organizations = organizations,
                timeEntries = timeEntries.loadedMapOrEmpty(),
                preferences = preferences.preferencesOrDefault(),
                backStack = backStack,
                autocompleteSuggestions = local.autocompleteSuggestions,
                dateTimePickMode = local.dateTimePickMode,
                temporalInconsistency = local.temporalInconsistency,
                cursorPosition = local.cursorPosition,
                maxNumberOfSuggestions = local.maxNumberOfSuggestions,
                confirmableAction = local.confirmableAction,
                autocompleteConfirmableAction = builder.autocompleteConfirmableAction,
                expandedSuggestionIds = local.expandedSuggestionIds,
                descriptionChangedByUser = local.descriptionChangedByUser,
                timeEntrySuggestionsWereDismissed = local.timeEntrySuggestionsWereDismissed,
                isDescriptionFocused = local.isDescriptionFocused,
            )
        }

        /**
         * Writes the edited entry back into the last start/edit destination of the new back stack
         * (if the dialog is still open), with the back stack and the screen's local state;
         * entities and preferences stay as the timer state has them.
         */
        fun toTimerState(timerState: TimerState, startEditState: StartEditState): TimerState =
            with(startEditState) {
                // The destination is found the same way as in fromTimerState, so the one that was
                // read is the one written. If close() popped it, index is -1 and the back stack is
                // stored as it is, so the edited entry is dropped along with the dialog.
                val index = backStack.indexOfLast { it is Destination.StartEdit }
                // The list is copied before the one slot is replaced.
                val newBackStack = if (index < 0) backStack else backStack.toMutableList().also {
                    it[index] = (it[index] as Destination.StartEdit).copy(parameter = editableTimeEntry)
                }
                // The timer keeps its local state in the pomodoro's local-state type, so both
                // hosts share one shape.
                timerState.copy(
                    backStack = newBackStack,
                    builder = timerState.builder.copy(
                        autocompleteConfirmableAction = autocompleteConfirmableAction,
                        startEditLocalState = PomodoroState.PomodoroStartEditLocalState(
                            autocompleteSuggestions = autocompleteSuggestions,
                            dateTimePickMode = dateTimePickMode,
                            temporalInconsistency = temporalInconsistency,
                            cursorPosition = cursorPosition,
                            maxNumberOfSuggestions = maxNumberOfSuggestions,
                            confirmableAction = confirmableAction,
                            expandedSuggestionIds = expandedSuggestionIds,
                            descriptionChangedByUser = descriptionChangedByUser,
                            timeEntrySuggestionsWereDismissed = timeEntrySuggestionsWereDismissed,
                            isDescriptionFocused = isDescriptionFocused,
                        )
                    )
                )
            }

        /**
         * The pomodoro screen edits its focus entry in place: the entry being edited is the
         * pomodoro's temporary entry, then its stored editable entry. With neither there is
         * nothing to edit and null is returned.
         */
        fun fromPomodoroState(pomodoroState: PomodoroState): StartEditState? = with(pomodoroState) {
            // tempTimeEntry wins over editableTimeEntry. Because toPomodoroState always writes
            // tempTimeEntry, the stored editableTimeEntry is no longer read after the first write
            // back.
            val editable = tempTimeEntry ?: editableTimeEntry ?: return null
            val local = pomodoroStartEditLocalState
            StartEditState(
                editableTimeEntry = editable,
                user = user,
                tags = tags,
                tasks = tasks,
                clients = clients,
                projects = projects,
                workspaces = workspaces,
                organizations = organizations,
                timeEntries = timeEntries,
                preferences = preferences,
                backStack = backStack,
                autocompleteSuggestions = local.autocompleteSuggestions,
                dateTimePickMode = local.dateTimePickMode,
                temporalInconsistency = local.temporalInconsistency,
                cursorPosition = local.cursorPosition,
                maxNumberOfSuggestions = local.maxNumberOfSuggestions,
                confirmableAction = local.confirmableAction,
                expandedSuggestionIds = local.expandedSuggestionIds,
                descriptionChangedByUser = local.descriptionChangedByUser,
                timeEntrySuggestionsWereDismissed = local.timeEntrySuggestionsWereDismissed,
                isDescriptionFocused = local.isDescriptionFocused,
            )
        }

        /**
         * Writes the edited entry back as the pomodoro's temporary entry, with the back stack and
         * the start/edit local state; entities and preferences stay as the pomodoro state has them.
         */
        fun toPomodoroState(pomodoroState: PomodoroState, startEditState: StartEditState): PomodoroState =
            with(startEditState) {
                // For the entry, only tempTimeEntry is written and the pomodoro's
                // editableTimeEntry is left untouched. The back stack is replaced as a whole.
                pomodoroState.copy(
                    tempTimeEntry = editableTimeEntry,
                    backStack = backStack,
                    pomodoroStartEditLocalState = PomodoroState.PomodoroStartEditLocalState(
                        autocompleteSuggestions = autocompleteSuggestions,
                        dateTimePickMode = dateTimePickMode,
                        temporalInconsistency = temporalInconsistency,
                        cursorPosition = cursorPosition,
                        maxNumberOfSuggestions = maxNumberOfSuggestions,
                        confirmableAction = confirmableAction,
                        expandedSuggestionIds = expandedSuggestionIds,
                        descriptionChangedByUser = descriptionChangedByUser,
                        timeEntrySuggestionsWereDismissed = timeEntrySuggestionsWereDismissed,
                        isDescriptionFocused = isDescriptionFocused,
                    )
                )
            }
    }
}

/**
 * Writes the time entry reducer's result back into the dialog's state.
 */
fun TimeEntryState.toStartEditState(globalState: StartEditState) = globalState.copy(timeEntries = timeEntries)
