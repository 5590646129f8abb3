/*
 * Builds the autocomplete suggestion list for the text being edited, as a one-shot effect that
 * yields a SuggestionsLoaded action. The constructor filters a snapshot of entities into fields
 * once. Then execute, on the IO dispatcher, splits the query into a trigger character and filter
 * text and takes one branch: '@' for projects and tasks grouped by workspace, '#' for tags, '+'
 * for team members and user groups, and anything else for earlier time entries. Each branch
 * narrows its candidates with filterByTokens, so every space-separated word of the filter must
 * match. The nested Factory builds the effect from an AutocompleteState.
 */
package app.autocomplete

import app.autocomplete.AutocompleteAction.SuggestionsLoaded
import com.weltera.komposable.scope.DispatcherProvider
import app.project.effects.SuggestionEntities
import com.weltera.komposable.architecture.Effect
import app.selection.Suggestion.ProjectSuggestion as Suggestion
import app.timeentry2.AutocompletableEntity
import app.timeentry2.Project
import app.timeentry2.TeamMember
import app.timeentry2.TimeEntry
import app.timeentry2.UserGroup
import app.timeentry2.Workspace
import tokenizer.parseTrigger
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Holds no mutable state, because every field is derived from the constructor arguments. A changed
 * query, cursor or entity set therefore needs a new instance, which Factory.create builds.
 */
class UpdateAutocompleteSuggestionsEffect(
    private val isBlankQueryAllowed: Boolean,
    private val dispatcherProvider: DispatcherProvider,
    private val autocompletableEntity: AutocompletableEntity,
    private val query: String,
    private val cursorPosition: Int,
    private val currentWorkspaceId: Workspace.LocalId,
    private val suggestionTimeEntryFilter: TimeEntry.() -> Boolean,
    private val canCreateNew: Boolean,
    private val isSuggestionsEnabled: Boolean,
    suggestionEntityTypes: Set<SuggestionEntityType>,
    entities: SuggestionEntities,
) : Effect<SuggestionsLoaded> {

    /**
     * Token separator for filterByTokens and the '+' loops. "de pro" gives the tokens "de" and
     * "pro", while a double space gives an empty token that matches every name.
     */
    private val separator = " "

    /**
     * Characters handed to parseTrigger. TimeEntry is left out, and a query without one of the
     * triggers handled below falls through to the time-entry branch.
     */
    private val triggerChars = suggestionEntityTypes
        .filter { it != SuggestionEntityType.TimeEntry }
        .map { it.trigger }
        .toCharArray()

    private val emptyResult = SuggestionsLoaded(emptyList())

    private val defaultSuggestions = listOf(
        Suggestion.PreviouslyTrackedTimeEntriesHeader
    )

    private val workspaces: Map<Workspace.LocalId, Workspace> = entities.workspaces
    /**
     * getValue throws during construction if currentWorkspaceId has no entry in workspaces, so
     * that workspace must be present before the effect is created.
     */
    private val currentWorkspace = workspaces.getValue(currentWorkspaceId)

    // Tags not yet on the entity being edited
    private val projects = entities.tags
        .filter { it.key !in autocompletableEntity.tagIds }

    /**
     * Holds entities.clients, where matchesTag looks up a project's clientId.
     */
    private val tags = entities.clients

    /**
     * Only projects flagged active. Task filtering, time-entry filtering and the '@' branch all
     * key off this map.
     */
    private val activeTags = entities.projects.filter { it.value.active }

    /**
     * Keeps only tasks whose projectId is in activeTags, so the later activeTags.getValue calls on
     * these tasks cannot fail.
     */
    private val taskTags = entities.tasks.filter { activeTags.containsKey(it.value.projectId) }

    /**
     * Keeps entries that have no project or whose project is in activeTags, so entries of inactive
     * or unknown projects are never suggested.
     */
    private val timeEntries = entities.timeEntries
        .filter { entry -> entry.value.projectId == null || activeTags.any { it.key == entry.value.projectId } }

    /**
     * Null when the current workspace has no entry in entities.teamMembers, and the '+' branch
     * then returns LoadingTeamData.
     */
    private val tasks = entities.teamMembers[currentWorkspaceId]?.values

    private val clients = entities.userGroups[currentWorkspaceId]?.values

    private val currentProjectProvider = entities.user

    override suspend fun execute(): SuggestionsLoaded {
        return withContext(dispatcherProvider.io) {
            // Only the whole query is checked here. The filter returned by parseTrigger can still
            // be blank, which the '#' branch handles separately.
            if (query.isBlank() || !isSuggestionsEnabled) {
                return@withContext emptyResult
            }

            val (trigger, filter) = parseTrigger(query, triggerChars, cursorPosition)

            val suggestions: List<Suggestion> = if (trigger == '@') {
                // With no active projects the filter is ignored, and the result is
                // NoProjectsHeader plus CreateProject only when the workspace grants
                // CreateProjects and canCreateNew holds.
                if (activeTags.isEmpty()) {
                    val createProject = Suggestion.CreateProject(filter).takeIf {
                        currentWorkspace.permissions.contains(Workspace.Permission.CreateProjects) && canCreateNew
                    }
                    listOfNotNull(Suggestion.NoProjectsHeader, createProject)
                } else {
                    // Collects the ids of projects owning a task whose name contains every token.
                    // Such projects then count as matches even when their own name and client
                    // match nothing.
                    val matchingTaskProjectIds = taskTags.values
                        .filterByTokens(filter) { token -> name.contains(token, ignoreCase = true) }
                        .map { it.projectId }
                        .toSet()
                    val matchingProjects = activeTags.values.filterByTokens(filter) { token ->
                        id in matchingTaskProjectIds || matchesTag(token)
                    }
                    // Every workspace gets a section, even without matching projects
                    val emptyWorkspaceSections = workspaces.keys.associateWith { emptyList<Suggestion>() }
                    // Adding this map to emptyWorkspaceSections replaces the empty lists while
                    // keeping the workspace keys in their original order.
                    val projectsByWorkspace = matchingProjects
                        .map { Suggestion.Project(it) }
                        .groupBy { it.project.workspaceId }
                    // Each section is WorkspaceHeader, then NoProjectOnWorkspace, then that
                    // workspace's projects. The !! requires every project's workspaceId to be a
                    // key of workspaces.
                    val workspaceSections = (emptyWorkspaceSections + projectsByWorkspace)
                        .flatMap { (workspaceId, projectItems) ->
                            listOf(
                                Suggestion.WorkspaceHeader(workspaces[workspaceId]!!),
                                Suggestion.NoProjectOnWorkspace(workspaces[workspaceId]!!),
                            ) + projectItems
                        }
                    val createProject = Suggestion.CreateProject(filter)
                    val projectSuggestions = listOfNotNull(
                        createProject.takeIf { currentWorkspace.permissions.contains(Workspace.Permission.CreateProjects) && canCreateNew }
                    ) + workspaceSections
                    // A task matches when its own name, or its project's name or client, contains
                    // each token.
                    val taskSuggestions = taskTags.values
                        .filterByTokens(filter) { token ->
                            name.contains(token, ignoreCase = true) ||
                                activeTags[projectId]?.matchesTag(token) == true
                        }
                        .map { Suggestion.Task(project = activeTags.getValue(it.projectId), task = it) }
                    val allSuggestions = projectSuggestions + taskSuggestions
                    // Only Project and Task entries count as matches, so headers and the create
                    // option alone leave matchCount at 0.
                    val matchCount = allSuggestions.count { it is Suggestion.Project || it is Suggestion.Task }
                    if (matchCount > 0) {
                        val comparator = SuggestionComparator()
                        // Regroups by workspace id, and CreateProject falls under the null key.
                        // The result is unsectioned entries first, then the current workspace's
                        // section, then the other sections, each section sorted by
                        // SuggestionComparator.
                        val sections = allSuggestions.groupBy { suggestion ->
                            when (suggestion) {
                                is Suggestion.NoProjectOnWorkspace -> suggestion.workspace.id
                                is Suggestion.Project -> suggestion.project.workspaceId
                                is Suggestion.Task -> suggestion.task.workspaceId
                                is Suggestion.WorkspaceHeader -> suggestion.workspace.id
                                else -> null
                            }
                        }
                        val unsectioned = sections[null] ?: emptyList()
                        val currentWorkspaceSection = (sections[currentWorkspaceId] ?: emptyList())
                            .sortedWith(comparator)
                        val otherSections = sections
                            .filter { (workspaceId, _) -> workspaceId != null && workspaceId != currentWorkspaceId }
                            .flatMap { it.value.sortedWith(comparator) }
                        unsectioned + currentWorkspaceSection + otherSections
                    } else {
                        // With no matches, the header leads, and the create option and the empty
                        // workspace sections still follow.
                        listOf(Suggestion.NoMatchingProjectsHeader) + allSuggestions
                    }
                }
            } else if (trigger == '#') {
                val workspaceTags = projects.values.filter { it.workspaceId == currentWorkspaceId }
                if (workspaceTags.isEmpty()) {
                    // A blank filter gets the disabled create suggestion here without any
                    // permission check.
                    val createTag = if (filter.isBlank()) {
                        Suggestion.DisabledCreateTagSuggestion
                    } else {
                        Suggestion.CreateTag(filter).takeIf {
                            currentWorkspace.permissions.contains(Workspace.Permission.CreateTags) && canCreateNew
                        }
                    }
                    listOfNotNull(Suggestion.NoTagsHeader, createTag)
                } else {
                    // No create option is offered when a tag's name equals the filter, ignoring
                    // case. For example, filter "Urgent" with an existing tag "urgent" shows only
                    // the matching tags.
                    val createTag: List<Suggestion> = when {
                        workspaceTags.any { it.name.equals(filter, ignoreCase = true) } -> emptyList()
                        filter.isBlank() -> listOfNotNull(
                            Suggestion.DisabledCreateTagSuggestion.takeIf {
                                currentWorkspace.permissions.contains(Workspace.Permission.CreateTags) && canCreateNew
                            }
                        )
                        else -> listOfNotNull(
                            Suggestion.CreateTag(filter).takeIf {
                                currentWorkspace.permissions.contains(Workspace.Permission.CreateTags) && canCreateNew
                            }
                        )
                    }
                    // sortedBy on String is case-sensitive, so "Zeta" sorts before "alpha".
                    val tagSuggestions = workspaceTags
                        .filterByTokens(filter) { token -> name.contains(token, ignoreCase = true) }
                        .map { Suggestion.Tag(it) }
                        .sortedBy { it.tag.name }
                    val header: List<Suggestion> =
                        if (tagSuggestions.isEmpty()) listOf(Suggestion.NoMatchingTagsHeader) else emptyList()
                    header + createTag + tagSuggestions
                }
            } else if (trigger == '+') {
                // Ids the entity is already shared with. These only mark members and groups as
                // invited; they do not hide them.
                val inviteeIds = autocompletableEntity.sharedWith.map { it.userId }.toSet()
                val currentUser = currentProjectProvider.value
                val teamMembers = tasks
                val userGroups = clients
                if (teamMembers == null || userGroups == null) {
                    listOf(Suggestion.LoadingTeamData)
                } else if (teamMembers.isEmpty()) {
                    listOf(Suggestion.NoTeamMembersHeader)
                } else {
                    var matchingGroups: Collection<UserGroup> = userGroups
                    // Tokens are applied in reverse so the first token decides the final order
                    for (token in filter.split(separator).reversed()) {
                        // sortedBy on a Boolean puts names that start with the token first, and
                        // the sort is stable. With the tokens "an li", the "an" pass runs last and
                        // decides the order, and ties keep the order from the "li" pass.
                        matchingGroups = matchingGroups
                            .filter { it.name.indexOf(token, ignoreCase = true) != -1 }
                            .sortedBy { !it.name.startsWith(token, ignoreCase = true) }
                    }
                    // A group is flagged when every active member other than the current user is
                    // already invited. For example, members 1, 2 and 3, with user 1 current and
                    // member 3 inactive, leave [2]. An empty list counts as fully invited, and ids
                    // missing from teamMembers are dropped.
                    val groupSuggestions = matchingGroups.map { group ->
                        val activeMemberIds = group.userIds
                            .mapNotNull { memberId -> teamMembers.firstOrNull { it.userId == memberId } }
                            .filter { it.activeStatus == TeamMember.ActiveStatus.Active }
                            .filter { it.userId != currentUser?.id }
                            .map { it.userId }
                        Suggestion.UserGroup(group, inviteeIds.containsAll(activeMemberIds))
                    }
                    var matchingMembers: Collection<TeamMember> = teamMembers
                    for (token in filter.split(separator).reversed()) {
                        matchingMembers = matchingMembers
                            .filter { it.name.indexOf(token, ignoreCase = true) != -1 }
                            .sortedBy { !it.name.startsWith(token, ignoreCase = true) }
                    }
                    // The current user and inactive members are removed after matching, and each
                    // remaining member carries whether it is already invited. Members are listed
                    // before groups.
                    val memberSuggestions = matchingMembers
                        .filter { it.userId != currentUser?.id }
                        .filter { it.activeStatus == TeamMember.ActiveStatus.Active }
                        .map { Suggestion.TeamMember(it, it.userId in inviteeIds) }
                    val teamSuggestions = memberSuggestions.toList() + groupSuggestions
                    if (teamSuggestions.isEmpty()) listOf(Suggestion.NoMatchingTeamMemberHeader) else teamSuggestions
                }
            } else {
                // Factory passes timeEntrySuggestionsWereDismissed here, so once it is set, text
                // without a trigger yields no suggestions.
                if (isBlankQueryAllowed) {
                    emptyList()
                } else {
                    // An entry must match each token in its description or in its active project's
                    // name or client, and it must also pass suggestionTimeEntryFilter.
                    val timeEntrySuggestions = timeEntries.values
                        .filterByTokens(filter) { token ->
                            description.contains(token, ignoreCase = true) ||
                                projectId?.let { activeTags[it] }?.matchesTag(token) == true
                        }
                        .filter { it.suggestionTimeEntryFilter() }
                        .distinctBy {
                            // distinctBy keeps the first entry for each combination of these five
                            // values, so repeated entries collapse into one suggestion.
                            TimeEntrySuggestionDisambiguation(it.description, it.billable, it.workspaceId, it.projectId, it.taskId)
                        }
                        .map { Suggestion.TimeEntry(it) }
                    // The PreviouslyTrackedTimeEntriesHeader is shown only when at least one entry
                    // remains.
                    if (timeEntrySuggestions.isNotEmpty()) {
                        defaultSuggestions + timeEntrySuggestions
                    } else {
                        emptyList()
                    }
                }
            }

            SuggestionsLoaded(suggestions)
        }
    }

    /**
     * Folds over the tokens, and each pass keeps the items the predicate accepts for that token.
     * An item must match every token in any order. An empty query gives one empty token, which
     * String.contains accepts for every item.
     */
    private fun <T> Collection<T>.filterByTokens(
        query: String,
        predicate: T.(String) -> Boolean,
    ): Collection<T> {
        return query
            .split(separator)
            .fold(this) { collection, token ->
                collection.filter { predicate(it, token) }
            }
    }

    /**
     * Returns true when the project name contains filter, ignoring case. Otherwise it checks the
     * name of the client found by clientId in tags, and a missing clientId or client gives false.
     */
    private fun Project.matchesTag(filter: String): Boolean {
        return if (name.contains(filter, ignoreCase = true)) {
            true
        } else {
            val clientId = clientId ?: return false
            val client = tags[clientId] ?: return false
            client.name.contains(filter, ignoreCase = true)
        }
    }

    class Factory @Inject constructor(
        private val dispatcherProvider: DispatcherProvider
    ) {

        /**
         * Maps the state onto the constructor. timeEntrySuggestionsWereDismissed becomes
         * isBlankQueryAllowed, addActionsAllowed becomes canCreateNew, autocompleteEnabled becomes
         * isSuggestionsEnabled, and the entity's text and workspaceId become the query and the
         * current workspace.
         */
        fun create(state: AutocompleteState): UpdateAutocompleteSuggestionsEffect {
            return with(state) {
                UpdateAutocompleteSuggestionsEffect(
                    timeEntrySuggestionsWereDismissed,
                    dispatcherProvider,
                    autocompletableEntity,
                    autocompletableEntity.text,
                    cursorPosition,
                    autocompletableEntity.workspaceId,
                    suggestionTimeEntryFilter,
                    addActionsAllowed,
                    autocompleteEnabled,
                    suggestionEntityTypes,
                    SuggestionEntities(
                        tags, tasks, clients, projects, timeEntries,
                        workspaces, teamMembers, userGroups, user
                    )
                )
            }
        }
    }
}
