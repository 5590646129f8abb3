/*
 * Holds what the add/edit goal screen works on: the goal being edited, transient editing flags,
 * pending confirmations, and shared lookup maps for tags, tasks, projects, workspaces and team
 * data. It is built from a TimerState by finding the edited goal on the back stack. It implements
 * BackStackState and ProjectsState, so back-stack and project-autocomplete code can run against
 * it. Whether the goal is new or existing is derived from its id rather than stored.
 */
package addedit.goal

import app.autocomplete.AutocompleteState
import app.autocomplete.ProjectsState
import app.destination.Destination
import app.destination.Provider
import app.selection.Suggestion
import app.timeentry2.AutocompletableEntity
import app.timeentry2.Client
import app.timeentry2.EditableGoal
import app.timeentry2.Goal
import app.timeentry2.Organization
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TeamMember
import app.timeentry2.TimeEntry
import app.timeentry2.TimeEntryLocalId
import app.timeentry2.User
import app.timeentry2.UserGroup
import app.timeentry2.UserPreferences
import app.timeentry2.Workspace
import app.timeentry2.toListItem
import app.timer2.TimerState
import backstack.normalized
import loadable.Loadable
import loadable.loadedMapOrEmpty
import navigation.deeplink.BackStackState

/**
 * The override fields are those required by BackStackState and ProjectsState; fromTimerState fills
 * every field from the timer state or its builder.
 */
data class AddEditGoalState(
    val editableGoal: EditableGoal,
    val nameChangedByUser: Boolean,
    val cursorPosition: Int,
    val preferences: Loadable<UserPreferences>,
    val confirmableAction: ConfirmableAction?,
    val timeEntrySuggestionsWereDismissed: Boolean,
    val autocompleteConfirmableAction: AutocompleteState.AutocompleteAction?,
    override val autocompleteSuggestions: List<Suggestion.ProjectSuggestion>,
    override val tags: Map<Tag.LocalId, Tag>,
    override val tasks: Map<Task.LocalId, Task>,
    override val clients: Map<Client.ClientLocalId, Client>,
    override val projects: Map<Project.ProjectId, Project>,
    override val workspaces: Map<Workspace.LocalId, Workspace>,
    val organizations: Map<Organization.OrganizationLocalId, Organization>,
    val user: Loadable<User>,
    override val backStack: List<Destination>,
    override val expandedSuggestionIds: Set<Project.ProjectId>,
    val timeEntries: Map<TimeEntryLocalId, TimeEntry>,
    val teamMembers: Map<Workspace.LocalId, Map<User.UserServerId, TeamMember>>,
    val userGroups: Map<Workspace.LocalId, Map<UserGroup.UserGroupServerId, UserGroup>>,
    val loadTeamDataRequest: Map<Workspace.LocalId, Loadable<Unit>>,
    override val validateRequiredFields: Boolean,
) : BackStackState, ProjectsState {

    /**
     * This interface flag is always false, even for an existing goal; the goal's own
     * new-or-existing status is isEditing2.
     */
    override val isEditing: Boolean get() = false
    override val workspaceSettings: AutocompletableEntity get() = editableGoal.toListItem()
    /**
     * True for a new goal and false for an existing one; for example, a goal whose id is null
     * gives true.
     */
    override val isLoading: Boolean get() = !isEditing2

    /** True when an existing goal (one that already has an id) is being edited. */
    val isEditing2: Boolean get() = editableGoal.id != null

    /**
     * DeleteGoal carries the id of the goal awaiting deletion, which lets Close check that the
     * pending delete belongs to the current goal. Discard needs no data.
     */
    sealed class ConfirmableAction {
        data class DeleteGoal(val id: Goal.LocalId) : ConfirmableAction()
        data object Discard : ConfirmableAction()
    }

    companion object {
        fun fromTimerState(timerState: TimerState): AddEditGoalState? {
            // Takes the first back-stack destination that is a Provider whose value is an
            // EditableGoal. If there is none, the state cannot be built and null is returned.
            val editGoal =
                timerState.backStack
                    .mapNotNull { destination ->
                        (destination as? Provider<*>)?.get()?.takeIf { it is EditableGoal }
                    }.firstOrNull() as? EditableGoal ?: return null

            // Screen-specific flags, suggestions and pending confirmations come from the timer's
            // builder, while the entity maps, user, preferences and back stack come directly from
            // the timer state.
            return AddEditGoalState(
                editableGoal = editGoal,
                nameChangedByUser = timerState.builder.nameChangedByUser,
                cursorPosition = timerState.builder.cursorPosition,
                preferences = timerState.preferences,
                confirmableAction = timerState.builder.confirmableAction,
                timeEntrySuggestionsWereDismissed = timerState.builder.timeEntrySuggestionsWereDismissed,
                autocompleteSuggestions = timerState.builder.suggestions,
                autocompleteConfirmableAction = timerState.builder.autocompleteConfirmableAction,
                tags = timerState.tags,
                tasks = timerState.tasks,
                clients = timerState.clients,
                projects = timerState.projects,
                workspaces = timerState.workspaces,
                organizations = timerState.organizations,
                user = timerState.user,
                backStack = timerState.backStack,
                expandedSuggestionIds = timerState.builder.expandedSuggestionIds,
                timeEntries = timerState.timeEntries.loadedMapOrEmpty(),
                teamMembers = timerState.teamMembers,
                userGroups = timerState.userGroups,
                loadTeamDataRequest = timerState.builder.loadTeamDataRequest,
                validateRequiredFields = timerState.builder.validateRequiredFields,
            )
        }
    }

    /**
     * Only the back stack changes. normalizeBackStack reuses this by passing in the normalized
     * list.
     */
    override fun withBackStack(backStack: List<Destination>) =
        copy(backStack = backStack)

    override fun normalizeBackStack() =
        withBackStack(backStack.normalized())
}
