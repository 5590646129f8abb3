/*
 * Holds the immutable state of the autocomplete screen: the suggestions, lookup maps for tags,
 * tasks, clients, projects, workspaces and other entities, per-workspace team data with its
 * loading status, and input and navigation flags. It exposes part of this data through
 * ProjectsState and BackStackState, mapping some of their members onto its own fields. Updates are
 * made by copying, so each change yields a new instance.
 */
package app.autocomplete

import app.destination.Destination
import app.selection.Suggestion
import app.timeentry2.AutocompletableEntity
import app.timeentry2.Client
import app.timeentry2.Organization
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TeamMember
import app.timeentry2.TimeEntry
import app.timeentry2.User
import app.timeentry2.UserGroup
import app.timeentry2.Workspace
import backstack.normalized
import identifier.Identifier
import loadable.Loadable
import navigation.deeplink.BackStackState

/**
 * Equality and hashCode cover every constructor property, including the suggestionTimeEntryFilter
 * function, so two states holding different function objects compare unequal even when the filters
 * behave the same.
 */
data class AutocompleteState(
    override val autocompleteSuggestions: List<Suggestion.ProjectSuggestion>,
    val autocompletableEntity: AutocompletableEntity,
    override val tags: Map<Tag.LocalId, Tag>,
    override val tasks: Map<Task.LocalId, Task>,
    override val clients: Map<Client.ClientLocalId, Client>,
    override val projects: Map<Project.ProjectId, Project>,
    override val workspaces: Map<Workspace.LocalId, Workspace>,
    val organizations: Map<Organization.OrganizationLocalId, Organization>,
    val timeEntries: Map<TimeEntry.LocalId, TimeEntry>,
    val teamMembers: Map<Workspace.LocalId, Map<User.UserServerId, TeamMember>>,
    val userGroups: Map<Workspace.LocalId, Map<UserGroup.UserGroupServerId, UserGroup>>,
    val loadTeamDataRequest: Map<Workspace.LocalId, Loadable<kotlin.Unit>>,
    override val expandedSuggestionIds: Set<Project.ProjectId>,
    val user: Loadable<User>,
    val adminActionsAllowed: Boolean,
    val addActionsAllowed: Boolean,
    val suggestionTimeEntryFilter: (TimeEntry) -> Boolean,
    val suggestionEntityTypes: Set<SuggestionEntityType>,
    val cursorPosition: Int,
    val timeEntrySuggestionsWereDismissed: Boolean,
    val textChangedByUser: Boolean,
    val confirmableAction: AutocompleteAction?,
    override val backStack: List<Destination>,
    override val validateRequiredFields: Boolean,
    val autocompleteEnabled: Boolean,
) : ProjectsState, BackStackState {

  override val isLoading: Boolean get() = autocompleteEnabled
  override val isEditing: Boolean get() = adminActionsAllowed
  override val workspaceSettings: AutocompletableEntity get() = autocompletableEntity
  /**
   * Goes through withBackStack, so only the back stack is replaced and every other field is
   * carried over.
   */
  override fun normalizeBackStack(): AutocompleteState = withBackStack(backStack.normalized())
  override fun withBackStack(backStack: List<Destination>): AutocompleteState = copy(backStack = backStack)

  /**
   * Actions that can be held in confirmableAction, where null means none is set.
   */
  sealed class AutocompleteAction {
    data class DuplicateTags(
        val source: Identifier<Project, Workspace>,
        val missingTags: List<Tag>,
        val tagsToDuplicate: Set<Tag.LocalId>,
    ) : AutocompleteAction()
  }

  /**
   * The empty companion lets extension members be declared on AutocompleteState.Companion.
   */
  companion object
}
