package app.autocomplete

import J1.m_2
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
import identifier.Identifier
import loadable.Loadable
import navigation.deeplink.BackStackState

/**
 * As a data class, equality and copy cover every field, including the function-typed
 * suggestionTimeEntryFilter, which compares by that function object's own equals.
 */
data class AutocompleteState(
    val autocompleteSuggestions: List<Suggestion.ProjectSuggestion>,
    val autocompletableEntity: AutocompletableEntity,
    val tags: Map<Tag.LocalId, Tag>,
    val tasks: Map<Task.LocalId, Task>,
    val clients: Map<Client.ClientLocalId, Client>,
    val projects: Map<Project.ProjectId, Project>,
    val workspaces: Map<Workspace.LocalId, Workspace>,
    val organizations: Map<Organization.OrganizationLocalId, Organization>,
    val timeEntries: Map<TimeEntry.LocalId, TimeEntry>,
    val teamMembers: Map<Workspace.LocalId, Map<User.UserServerId, TeamMember>>,
    val userGroups: Map<Workspace.LocalId, Map<UserGroup.UserGroupServerId, UserGroup>>,
    val loadTeamDataRequest: Map<Workspace.LocalId, Loadable<kotlin.Unit>>,
    val expandedSuggestionIds: Set<Project.ProjectId>,
    val user: Loadable<User>,
    val adminActionsAllowed: Boolean,
    val addActionsAllowed: Boolean,
    val suggestionTimeEntryFilter: (TimeEntry) -> Boolean,
    val suggestionEntityTypes: Set<SuggestionEntityType>,
    val cursorPosition: Int,
    val timeEntrySuggestionsWereDismissed: Boolean,
    val textChangedByUser: Boolean,
    val confirmableAction: AutocompleteAction?,
    val backStack: List<Destination>,
    val validateRequiredFields: Boolean,
    val autocompleteEnabled: Boolean,
) : PreferenceDataStore, BackStackState {

  override fun isLoading(): Boolean = autocompleteEnabled
  override fun getTagsByKey(): Map<Tag.LocalId, Tag> = tags
  override fun getSelectedIds(): Set<Project.ProjectId> = expandedSuggestionIds
  override fun isBillable(): Boolean = validateRequiredFields
  override fun getTimeEntries(): List<Suggestion.ProjectSuggestion> = autocompleteSuggestions
  override fun isEditing(): Boolean = adminActionsAllowed
  override fun getWorkspacesByKey(): Map<Task.LocalId, Task> = tasks
  override fun getProjectsByKey(): Map<Project.ProjectId, Project> = projects
  override fun getClientsByKey(): Map<Client.ClientLocalId, Client> = clients
  override fun getTasksByKey(): Map<Workspace.LocalId, Workspace> = workspaces
  override fun getWorkspaceSettings(): AutocompletableEntity = autocompletableEntity
  /**
   * Only the back stack is replaced; every other field is carried over unchanged by copy.
   */
  override fun normalizeBackStack(): AutocompleteState = withBackStack(m_2.d(backStack))
  /**
   * Returns a new state and leaves this instance untouched.
   */
  override fun withBackStack(backStack: List<Destination>): AutocompleteState = copy(backStack = backStack)

  companion object

  /**
   * Sealed, so a when over actions must handle every subclass.
   */
  sealed class AutocompleteAction {
    /**
     * Held in confirmableAction until the user confirms; missingTags and tagsToDuplicate are kept
     * separately.
     */
    data class DuplicateTags(
        val source: Identifier<Project, Workspace>,
        val missingTags: List<Tag>,
        val tagsToDuplicate: Set<Tag.LocalId>,
    ) : AutocompleteAction()
  }
}
