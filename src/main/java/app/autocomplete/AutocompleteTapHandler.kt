/*
 * Handles a tapped suggestion by applying it to the edited entry in place and returning no
 * effects; selectSuggestion supplies the state transform that autocompleteTapHandler runs.
 */
package app.autocomplete

import app.common.Option
import app.redux.StateAccessor
import com.weltera.komposable.extensions.mutateWithoutEffects

fun AutocompleteReducer.autocompleteTapHandler(
    state: StateAccessor<TimeEntryEditableState>,
    action: AutocompleteAction.SuggestionTapped
): () -> List<Effect> = {
    state.mutateWithoutEffects(selectSuggestion(action))
    emptyList()
}

internal fun AutocompleteReducer.selectSuggestion(
    action: AutocompleteAction.SuggestionTapped
): TimeEntryEditableState.() -> TimeEntryEditableState = {
    AutocompleteReducer.applySuggestion(this, Option.Some(action.suggestion))
}
