/*
 * Captures the query, the header and footer switches, the suggestion list and the click handler,
 * then renders suggestionsList with them when invoked. The Int passed to invoke is dropped, and
 * the stored changed value with bit 0 set is sent in its place.
 */
package app.project.ui

import app.selection.Suggestion
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class SuggestionListLambda(
    private val autoCompleteQuery: ProjectsQuery,
    private val showHeader: Boolean,
    private val showFooter: Boolean,
    private val suggestions: List<Any>,
    private val onSuggestionClicked: (Suggestion.ProjectSuggestion) -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        suggestionsList(
            this.autoCompleteQuery,
            this.showHeader,
            this.showFooter,
            this.suggestions,
            this.onSuggestionClicked,
            p1,
            updateChangedFlags(this.changed or 0x1),
        )
    }
}
