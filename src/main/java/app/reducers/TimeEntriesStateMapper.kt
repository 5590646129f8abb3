/*
 * Builds the autocomplete state from the editor state; AutocompleteStateUpdater writes the results
 * back. Collections and UI fields pass through unchanged, the edited entry becomes both an
 * autocompletable and a filter reference, and the allowed suggestion types depend on how many
 * entries are edited.
 */
package app.reducers

import app.autocomplete.AutocompleteState
import app.autocomplete.SuggestionEntityType
import app.autocomplete.TimeEntryFilterRefC
import app.timeentry.EditorState
import models.toAutocompletable

class TimeEntriesStateMapper : (EditorState) -> AutocompleteState {
    override fun invoke(state: EditorState): AutocompleteState {
        val autocompletableEntity = state.editableTimeEntry.toAutocompletable()
        val filterRef = TimeEntryFilterRefC(state.editableTimeEntry)
        // Project, tag and time entry suggestions are always offered; the set is mutable only so
        // Invite can be added below.
        val suggestionTypes: MutableSet<SuggestionEntityType> = mutableSetOf(
            SuggestionEntityType.Project, SuggestionEntityType.Tag, SuggestionEntityType.TimeEntry)

        // Invite suggestions are offered only while at most one entry is being edited
        if(state.editableTimeEntry.ids.count() <= 1)
            suggestionTypes.add(SuggestionEntityType.Invite)

        // Arguments are positional, so their order must match the AutocompleteState constructor;
        // the add-tag, add-project and both billable flags are fixed to true here.
        return AutocompleteState(
            state.autocompleteSuggestions,
            autocompletableEntity,
            state.tags,
            state.tasks,
            state.clients,
            state.projects,
            state.workspaces,
            state.organizations,
            state.timeEntries,
            state.teamMembers,
            state.userGroups,
            state.loadTeamDataRequest,
            state.expandedSuggestionIds,
            state.user,
            canAddTag = true,
            canAddProject = true,
            filterRef,
            suggestionTypes,
            state.cursorPosition,
            state.textChangedByUser,
            state.timeEntrySuggestionsWereDismissed,
            state.confirmableAction,
            state.backStack,
            showBillable = true,
            showBillableIfPremium = true)
    }
}
