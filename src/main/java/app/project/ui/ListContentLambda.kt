package app.project.ui

import app.selection.Suggestion
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

private class ListContentLambda(
    val changed: Int,
    val type: Int,
    val arg1: Any,
    val arg2: Any,
) : (Composer, Int) -> Unit {
    /**
     * The second parameter is unused, and the stored changed value with bit 0 forced on is what
     * reaches the callee. Arguments that don't match the type throw at the cast.
     */
    override fun invoke(p1: Composer, p2: Int) {
        when (this.type) {
            0 ->
                suggestions(
                    this.arg1 as Suggestion.ProjectSuggestion,
                    this.arg2 as (Suggestion.ProjectSuggestion) -> Unit,
                    p1,
                    updateChangedFlags(this.changed or 0x1),
                )
            1 ->
                RunningTimeEntryList(
                    this.arg1 as List<RunningTimeEntryListItem>,
                    this.arg2 as (RunningTimeEntryListItem) -> Unit,
                    p1,
                    updateChangedFlags(this.changed or 0x1),
                )
            else ->
                TodoItemContent(
                    this.arg1 as TodoItemState,
                    this.arg2 as Modifier,
                    p1,
                    updateChangedFlags(this.changed or 0x1),
                )
        }
    }
}
