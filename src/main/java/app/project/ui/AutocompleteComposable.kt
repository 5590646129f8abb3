/*
 * Holds the four inputs of an autocomplete field and renders AutocompleteField with them,
 * unchanged, whenever the instance is invoked inside a composition.
 */
package app.project.ui

import androidx.compose.runtime.Composable
import app.project.effects.AutocompleteQuery

class AutocompleteComposable(
        private val autoCompleteQuery: AutocompleteQuery,
        private val onQueryInputted: (Any) -> Unit,
        private val suggestionsPlaceholder: String,
        private val onCloseTapped: () -> Unit
) {

    /**
     * As an operator invoke, an instance can be called like a composable function, so callers can
     * keep it as a plain value.
     */
    @Composable
    operator fun invoke() {
        AutocompleteField(
                autoCompleteQuery = autoCompleteQuery,
                onQueryInputted = onQueryInputted,
                suggestionsPlaceholder = suggestionsPlaceholder,
                onCloseTapped = onCloseTapped
        )
    }

}
