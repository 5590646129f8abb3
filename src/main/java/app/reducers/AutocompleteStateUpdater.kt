/*
 * Writes an autocomplete state back into the editor state, the reverse of TimeEntriesStateMapper.
 * The editor takes over suggestions, expanded ids, the team data request, back stack, cursor,
 * dismissal, confirmation and user-edit flags, plus the edited entity, and derives whether
 * favorite creation is absent from the back stack.
 */
package app.reducers

import app.autocomplete.AutocompleteState
import app.destination.Destination
import app.timeentry.EditorState
import models.applyEntityToView

class AutocompleteStateUpdater : (EditorState, AutocompleteState) -> EditorState {
    override fun invoke(editorState: EditorState, autocompleteState: AutocompleteState): EditorState {
        // True when the favorite creation screen is not on the back stack
        val notInFavoriteCreation = autocompleteState.backStack.none { it is Destination.FavoriteCreation }
        // The autocomplete state carries the entry as an autocompletable; applyEntityToView
        // applies it back onto the current editable entry instead of assigning it directly.
        val updatedEntity = editorState.editableTimeEntry.applyEntityToView(
            autocompleteState.autocompletableEntity)
        // Any editor field not named in this copy is kept from the incoming editorState.
        return editorState.copy(
            autocompleteSuggestions = autocompleteState.autocompleteSuggestions,
            expandedSuggestionIds = autocompleteState.expandedSuggestionIds,
            loadTeamDataRequest = autocompleteState.loadTeamDataRequest,
            editableTimeEntry = updatedEntity,
            backStack = autocompleteState.backStack,
            cursorPosition = autocompleteState.cursorPosition,
            timeEntrySuggestionsWereDismissed = autocompleteState.timeEntrySuggestionsWereDismissed,
            confirmableAction = autocompleteState.confirmableAction,
            textChangedByUser = autocompleteState.textChangedByUser,
            notInFavoriteCreation = notInFavoriteCreation)
    }
}
