/*
 * Calls suggestionHint with the argument cast to a project suggestion when type is 0. For any
 * other type it calls ProjectGoalImage with the argument cast to a Modifier. Both get the stored
 * changed flags with bit 0 set.
 */
package app.project.ui

import app.selection.Suggestion
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

private class SuggestionOrModifierLambda(
    private val changed: Int,
    private val type: Int,
    private val arg: Any,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        if (this.type == 0) {
            suggestionHint(this.arg as Suggestion.ProjectSuggestion, p1, updateChangedFlags(this.changed or 0x1))
        } else {
            ProjectGoalImage(this.arg as Modifier, p1, updateChangedFlags(this.changed or 0x1))
        }
    }
}
