/*
 * Fills a lazy list with one row per suggestion, supplying key, content type and row content
 * providers that each read from the same suggestion list.
 */
package app.chips

import androidx.compose.foundation.lazy.LazyListScope
import app.autocomplete.AutocompleteAction
import app.autocomplete.AutocompleteSuggestion
import app.selection.ProjectSuggestion

class SuggestionsListBuilder(private val suggestions: List<AutocompleteSuggestion>, private val onSuggestionTapped: (ProjectSuggestion) -> Unit, private val onTaskToggleTapped: (ProjectSuggestion.Task) -> Unit, private val onAdminActionTapped: (AutocompleteAction.AdminAction, ProjectSuggestion) -> Unit) : (LazyListScope) -> Unit {

	override fun invoke(lazyListScope: LazyListScope) {
		val stateReducer = StateReducer(2)
		val size = this.suggestions.size
		// The arguments follow items(count, key, contentType, itemContent), so MappedItemAt gives
		// each row's key and ItemAtInvoker gives its content type.
		lazyListScope.items(
				size,
				MappedItemAt(stateReducer, this.suggestions),
				ItemAtInvoker(this.suggestions, NoOpCallback()),
				SuggestionItemContent(this.suggestions, this.onSuggestionTapped, this.onTaskToggleTapped, this.onAdminActionTapped)
		)
	}

}
