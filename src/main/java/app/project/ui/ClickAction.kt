/*
 * Calls onClick with the stored argument on invoke, cast to a project suggestion when type is 0
 * and to ChipOption otherwise.
 */
package app.project.ui

import app.selection.Suggestion

private class ClickAction(
    private val type: Int,
    private val onClick: (Any) -> Unit,
    private val arg: Any,
) : () -> Unit {
    override fun invoke() {
        if (this.type == 0) {
            this.onClick(this.arg as Suggestion.ProjectSuggestion)
        } else {
            this.onClick(this.arg as ChipOption)
        }
    }
}
