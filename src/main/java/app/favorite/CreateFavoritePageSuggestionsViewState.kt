/*
 * Bundles the suggestion rows, an optional confirmable autocomplete action and the entity maps
 * built from store state.
 */
package app.favorite

import app.autocomplete.AutocompleteState
import app.autocomplete.ListRow
import app.project.effects.SuggestionEntities

data class CreateFavoritePageSuggestionsViewState(
    val suggestions: List<ListRow>,
    val confirmation: AutocompleteState.AutocompleteAction?,
    val suggestionsEntities: SuggestionEntities
)
