/*
 * Builds the goal editor's autocomplete state from its local state, the reverse of
 * ProjectTagMergeReducer: nameChangedByUser is exposed as descriptionChangedByUser and
 * autocompleteConfirmableAction as confirmableAction. Only projects and tags can be suggested,
 * favorites mode and read-only are off, and required fields are not validated.
 */
package app.reducers

import app.autocomplete.AutocompleteEntityType
import app.autocomplete.AutocompleteState
import app.timeentry2.toListItem
import addedit.goal.AddEditGoalState
import app.timer.ui.MutationDispatcher

class SearchStateMapper : (AddEditGoalState) -> AutocompleteState {

    /**
     * enableOverrideActions follows state.isLoading(), so override actions are on only while the
     * editor reports loading; the dispatcher is always a MutationDispatcher built with the
     * constant 4.
     */
    override fun invoke(state: AddEditGoalState) =
        AutocompleteState(
            autocompletableEntity = state.editableGoal.toListItem(),
            autocompleteSuggestions = state.autocompleteSuggestions,
            cursorPosition = state.cursorPosition,
            timeEntrySuggestionsWereDismissed = state.timeEntrySuggestionsWereDismissed,
            descriptionChangedByUser = state.nameChangedByUser,
            confirmableAction = state.autocompleteConfirmableAction,
            backStack = state.backStack,
            enableOverrideActions = state.isLoading(),
            validateRequiredFields = false,
            favoritesMode = false,
            readOnly = false,
            dispatcher = MutationDispatcher(4),
            supportedEntityTypes = setOf(
                AutocompleteEntityType.Project,
                AutocompleteEntityType.Tag
            ),
            workspaces = state.workspaces,
            organizations = state.organizations,
            tasks = state.tasks,
            projects = state.projects,
            tags = state.tags,
            clients = state.clients,
            timeEntries = state.timeEntries,
            teamMembers = state.teamMembers,
            userGroups = state.userGroups,
            loadTeamDataRequest = state.loadTeamDataRequest,
            expandedSuggestionIds = state.expandedSuggestionIds,
            user = state.user
        )
}
