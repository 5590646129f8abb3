/*
 * Turns a tapped create-project suggestion into one effect that creates a project with the
 * suggested name in the edited entry's workspace, after hiding autocomplete. The workspace id is
 * read before the state is mutated.
 */
package app.autocomplete

import app.redux.StateAccessor
import app.selectors.mapState
import app.suggestions.Autocomplete

fun AutocompleteReducer.createProjectAction(
    state: StateAccessor<TimeEntryEditableState>,
    action: AutocompleteAction.SuggestionTapped
): () -> List<Effect> = {
    val suggestion = action.suggestion
    val workspaceId = state.mapState { it.autocompletableEntity.workspaceId }
    state.mutate { hideAutocomplete(this) }
    val name = (suggestion as Autocomplete.Suggestion.CreateProjectSuggestion).name
    listOf(createProjectEffectFactory.create(name, workspaceId))
}
