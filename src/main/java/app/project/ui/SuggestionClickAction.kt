/*
 * Binds one project suggestion to its click handler, so invoking it needs no arguments.
 */
package app.project.ui

import app.selection.Suggestion

private class SuggestionClickAction(
    private val onClick: (Suggestion.ProjectSuggestion) -> Unit,
    private val suggestion: Suggestion.ProjectSuggestion,
) : () -> Unit {
    override fun invoke() {
        onClick(suggestion)
    }
}
