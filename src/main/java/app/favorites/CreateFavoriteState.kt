/*
 * Builds the state for a screen that creates a favorite by taking a snapshot of a TimerState. The
 * snapshot holds the first editable time entry found on the back stack, the shared catalogs copied
 * as they are, and the favorites and time entries unwrapped from Loadable into plain maps. The
 * autocomplete fields come from the timer's createFavoriteAutocompleteSelection. Navigation goes
 * through BackStackState, where every change to the back stack produces a copy. The ProjectsState
 * members are derived from other fields and are not stored.
 */
package app.favorites

import app.autocomplete.AutocompleteState
import app.autocomplete.ProjectsState
import app.destination.Destination
import app.destination.Provider
import app.effects2.AppStatusState
import app.selection.Suggestion
import app.timer2.TimerState
import app.timeentry2.Client
import app.timeentry2.ClientData
import app.timeentry2.ClientLocalId
import app.timeentry2.EditableTimeEntry
import app.timeentry2.EditableTimeEntryMapper
import app.timeentry2.Favorite
import app.timeentry2.Organization
import app.timeentry2.OrganizationId
import app.timeentry2.Project
import app.timeentry2.ProjectId
import app.timeentry2.Tag
import app.timeentry2.TagId
import app.timeentry2.Task
import app.timeentry2.TaskId
import app.timeentry2.TeamMember
import app.timeentry2.TimeEntry
import app.timeentry2.TimeEntryIdValue
import app.timeentry2.User
import app.timeentry2.UserGroup
import app.timeentry2.UserGroupServerId
import app.timeentry2.UserId
import app.timeentry2.Workspace
import app.timeentry2.WorkspaceId
import loadable.Loadable
import loadable.loadedMapOrEmpty
import navigation.deeplink.BackStackState
import navigation.pop

data class CreateFavoriteState(
    override val autocompleteSuggestions: List<Suggestion.ProjectSuggestion>,
    override val expandedSuggestionIds: Set<ProjectId>,
    override val tags: Map<TagId, Tag>,
    override val tasks: Map<TaskId, Task>,
    override val clients: Map<ClientLocalId, Client>,
    override val projects: Map<ProjectId, Project>,
    override val workspaces: Map<WorkspaceId, Workspace>,
    val organizations: Map<OrganizationId, Organization>,
    val timeEntries: Map<TimeEntryIdValue, TimeEntry>,
    val teamMembers: Map<WorkspaceId, Map<UserId, TeamMember>>,
    val userGroups: Map<WorkspaceId, Map<UserGroupServerId, UserGroup>>,
    val loadTeamDataRequest: Map<WorkspaceId, Loadable<Unit>>,
    val backStack: List<Destination>,
    val user: Loadable<User>,
    val editableTimeEntry: EditableTimeEntry,
    val favorites: Map<Favorite.LocalId, Favorite>,
    val toastMessageToShow: String?,
    val cursorPosition: Int,
    val timeEntrySuggestionsWereDismissed: Boolean,
    val descriptionChangedByUser: Boolean,
    val autocompleteConfirmableAction: AutocompleteState.AutocompleteAction?,
    val appStatusState: AppStatusState,
    val validateRequiredFields: Boolean,
) : BackStackState, ProjectsState {
    /**
     * This is computed again on each access from the current editableTimeEntry, so a copy with a
     * changed entry yields a matching summary without storing anything extra.
     */
    override val workspaceSettings: ClientData
        get() = EditableTimeEntryMapper.toSummary(editableTimeEntry)
    /**
     * This is fixed to true for every instance, whatever the other fields hold.
     */
    override val editing: Boolean
        get() = true
    /**
     * This has no stored value of its own; it follows validateRequiredFields, which is false right
     * after fromTimerState.
     */
    override val billable: Boolean
        get() = validateRequiredFields
    override val loading: Boolean
        get() = true

    /**
     * Only backStack changes here; data-class copy carries every other field over unchanged.
     */
    override fun withBackStack(backStack: List<Destination>) = copy(backStack = backStack)

    /**
     * This passes the current list through pop and routes the result through withBackStack, so
     * both back-stack paths share the same copy logic.
     */
    override fun copyWithCurrentBackStack(): CreateFavoriteState {
        return withBackStack(backStack.pop())
    }

    /**
     * The factory keeps the construction from TimerState in one place, so callers never map the
     * timer's fields by hand.
     */
    companion object {
        // Returns null when no destination on the back stack provides an editable time entry.
        fun fromTimerState(timerState: TimerState): CreateFavoriteState? {
            // mapNotNull is eager on a List, so get() runs on every Provider before firstOrNull
            // picks the earliest match in list order. For a stack [plain, providerA, providerB]
            // where both providers return entries, providerA's entry is used.
            val editableTimeEntry =
                timerState.backStack.mapNotNull { (it as? Provider<*>)?.get() as? EditableTimeEntry }.firstOrNull() ?: return null
            // Favorites and time entries are Loadable in TimerState; loadedMapOrEmpty turns each
            // into a plain map so this state never holds a Loadable for them.
            val favorites = timerState.favorites.loadedMapOrEmpty()
            val timeEntries = timerState.timeEntries.loadedMapOrEmpty()
            // The autocomplete-related fields are read from this one selection object, keeping
            // them consistent with each other.
            val selection = timerState.createFavoriteAutocompleteSelection
            // validateRequiredFields always starts false here, so required-field validation, and
            // the billable value derived from it, stay off until a later copy sets it.
            return CreateFavoriteState(
                autocompleteSuggestions = selection.autocompleteSuggestions,
                expandedSuggestionIds = selection.expandedSuggestionIds,
                tags = timerState.tags,
                tasks = timerState.tasks,
                clients = timerState.clients,
                projects = timerState.projects,
                workspaces = timerState.workspaces,
                organizations = timerState.organizations,
                timeEntries = timeEntries,
                teamMembers = timerState.teamMembers,
                userGroups = timerState.userGroups,
                loadTeamDataRequest = selection.loadTeamDataRequest,
                backStack = timerState.backStack,
                user = timerState.user,
                editableTimeEntry = editableTimeEntry,
                favorites = favorites,
                toastMessageToShow = timerState.toastMessageToShow,
                cursorPosition = selection.cursorPosition,
                timeEntrySuggestionsWereDismissed = selection.timeEntrySuggestionsWereDismissed,
                descriptionChangedByUser = selection.descriptionChangedByUser,
                autocompleteConfirmableAction = selection.autocompleteConfirmableAction,
                appStatusState = timerState.appStatusState,
                validateRequiredFields = false,
            )
        }
    }
}
