/*
 * Holds the arguments for one suggestion call, including its enabled flag. On invoke it replays
 * them with the stored changed flags plus the lowest bit.
 */
package app.project.ui

import app.selection.Suggestion
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class SuggestionComposable(
    private val projectSuggestion: Suggestion.ProjectSuggestion,
    private val onClick: (Suggestion.ProjectSuggestion) -> Unit,
    private val enabled: Boolean,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        suggestion(this.projectSuggestion, this.onClick, this.enabled, p1, updateChangedFlags(this.changed or 0x1))
    }
}
