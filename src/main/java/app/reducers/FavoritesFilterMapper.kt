/*
 * Builds the autocomplete state used when creating a favorite. Workspaces are narrowed to those
 * with the Favorites feature, and tags, tasks, clients, projects and time entries are kept only
 * when their workspace survives that filter. The result always runs in favorites mode, supports
 * every autocomplete entity type, validates required fields, is not read-only, and its dispatcher
 * wraps the edited time entry.
 */
package app.reducers

import app.autocomplete.AutocompleteEntityType
import app.autocomplete.AutocompleteState
import app.autocomplete.TimeEntryFilterRef
import app.favorites.CreateFavoriteState
import app.effects2.filterContainingAll
import app.timeentry2.WorkspaceFeature
import app.timeentry2.toSummary

class FavoritesFilterMapper : (CreateFavoriteState) -> AutocompleteState {

    override fun invoke(state: CreateFavoriteState): AutocompleteState {
        // The result is looked up by workspace id in the filters below, so a workspace without the
        // feature drops all its entities; for example, a tag whose workspace lacks Favorites never
        // appears in suggestions.
        val workspacesWithFavorites =
            state.workspaces.filterContainingAll(WorkspaceFeature.Favorites)
        val editableTimeEntry = state.editableTimeEntry
        // confirmableAction is filled from the state's autocompleteConfirmableAction, and override
        // actions are always enabled here.
        return AutocompleteState(
            autocompletableEntity = editableTimeEntry.toSummary(),
            enableOverrideActions = true,
            backStack = state.backStack,
            workspaces = workspacesWithFavorites,
            organizations = state.organizations,
            teamMembers = state.teamMembers,
            userGroups = state.userGroups,
            loadTeamDataRequest = state.loadTeamDataRequest,
            autocompleteSuggestions = state.autocompleteSuggestions,
            expandedSuggestionIds = state.expandedSuggestionIds,
            tags = state.tags.filterValues {
                workspacesWithFavorites.containsKey(it.workspaceId)
            },
            tasks = state.tasks.filterValues {
                workspacesWithFavorites.containsKey(it.workspaceId)
            },
            clients = state.clients.filterValues {
                workspacesWithFavorites.containsKey(it.workspaceId)
            },
            projects = state.projects.filterValues {
                workspacesWithFavorites.containsKey(it.workspaceId)
            },
            timeEntries = state.timeEntries.filterValues {
                workspacesWithFavorites.containsKey(it.workspaceId)
            },
            favoritesMode = true,
            user = state.user,
            supportedEntityTypes = AutocompleteEntityType.entries.toSet(),
            cursorPosition = state.cursorPosition,
            timeEntrySuggestionsWereDismissed = state.timeEntrySuggestionsWereDismissed,
            descriptionChangedByUser = state.descriptionChangedByUser,
            confirmableAction = state.autocompleteConfirmableAction,
            validateRequiredFields = true,
            readOnly = false,
            dispatcher = TimeEntryFilterRef(editableTimeEntry)
        )
    }
}
