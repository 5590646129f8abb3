/*
 * Text-change handler for the autocomplete field that writes the cleaned text to queryState and
 * then reports a query of the same kind as the current one.
 */
package app.project.ui

import androidx.compose.runtime.MutableState
import app.project.effects.AutocompleteQuery

class QueryChangeHandler(
        private val autoCompleteQuery: AutocompleteQuery,
        private val onQueryInputted: (AutocompleteQuery) -> Unit,
        private val queryState: MutableState<String>
) : (String) -> Unit {

    override fun invoke(newQuery: String) {
        // Line breaks are dropped; the query keeps its current kind
        queryState.value = newQuery.replace("\n", "")
        // Example: with a Typed query, input "ab", a line break, then "cd" stores "abcd" and
        // reports Typed("abcd"). An Empty query stays Empty, so the new text reaches only
        // queryState.
        val query =
                when (autoCompleteQuery) {
                    AutocompleteQuery.Empty -> AutocompleteQuery.Empty
                    is AutocompleteQuery.Typed -> AutocompleteQuery.Typed(queryState.value)
                    is AutocompleteQuery.Selected -> AutocompleteQuery.Selected(queryState.value)
                }
        onQueryInputted(query)
    }
}
