/*
 * Holds the autocomplete suggestions, the pending confirmation action and the related entities for
 * the edit page.
 */
package pomodoro.ui

import app.autocomplete.AutocompleteState
import app.autocomplete.AutocompleteSuggestion
import app.project.effects.SuggestionEntities

data class EditPageSuggestionsViewState(
    val suggestions: List<AutocompleteSuggestion>,
    val confirmation: AutocompleteState.AutocompleteAction?,
    val suggestionsEntities: SuggestionEntities,
)
