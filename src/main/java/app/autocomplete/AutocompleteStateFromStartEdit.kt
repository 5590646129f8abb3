/*
 * Maps the start/edit dialog's state into the state the shared autocomplete runs on. Also defines
 * which earlier entries may be suggested while an entry is edited.
 */
package app.autocomplete

import app.timeentry2.AutocompletableEntity
import app.timeentry2.EditableTimeEntry
import app.timeentry2.TimeEntry
import com.weltera.timer.startedit.domain.StartEditState

/**
 * The autocomplete's view of the start/edit dialog: the edited entry as the autocompletable
 * entity, the dialog's entities, and the kinds it suggests (projects, tags and earlier entries;
 * the dialog holds no team data).
 */
fun AutocompleteState.Companion.fromStartEditState(state: StartEditState): AutocompleteState {
    // Every entity field below comes from this one edited entry, so the autocomplete sees the
    // dialog's current values.
    val editable = state.editableTimeEntry
    // A new state is built on every call. Suggestions start empty, and the team maps are empty, so
    // nothing team-related can be suggested from it. The single project and task each become a set
    // of zero or one id; a null projectId gives an empty set. Admin and add actions are allowed,
    // and required fields are not checked.
    return AutocompleteState(
        autocompleteSuggestions = emptyList(),
        autocompletableEntity = AutocompletableEntity(
            text = editable.description,
            workspaceId = editable.workspaceId,
            type = editable.type,
            billable = editable.billable,
            projectIds = setOfNotNull(editable.projectId),
            taskIds = setOfNotNull(editable.taskId),
            tagIds = editable.tagIds,
            public = editable.public,
            sharedWith = editable.sharedWith,
        ),
        tags = state.tags,
        tasks = state.tasks,
        clients = state.clients,
        projects = state.projects,
        workspaces = state.workspaces,
        organizations = state.organizations,
        timeEntries = state.timeEntries,
        teamMembers = emptyMap(),
        userGroups = emptyMap(),
        loadTeamDataRequest = emptyMap(),
        expandedSuggestionIds = state.expandedSuggestionIds,
        user = state.user,
        adminActionsAllowed = true,
        addActionsAllowed = true,
        suggestionTimeEntryFilter = TimeEntryFilterRefA(editable),
        suggestionEntityTypes = setOf(SuggestionEntityType.Project, SuggestionEntityType.Tag, SuggestionEntityType.TimeEntry),
        cursorPosition = state.cursorPosition,
        timeEntrySuggestionsWereDismissed = state.timeEntrySuggestionsWereDismissed,
        textChangedByUser = state.descriptionChangedByUser,
        confirmableAction = state.autocompleteConfirmableAction,
        backStack = state.backStack,
        validateRequiredFields = false,
        autocompleteEnabled = true,
    )
}

/**
 * The earlier entries suggested while this entry is edited: those of its workspace, not the edited
 * ones nor deleted ones.
 */
fun EditableTimeEntry.timeEntryFilter(timeEntry: TimeEntry): Boolean =
    timeEntry.workspaceId == workspaceId && timeEntry.id !in ids && !timeEntry.isDeleted
