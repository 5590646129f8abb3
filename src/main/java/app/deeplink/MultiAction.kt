/*
 * Turns a stored callback and argument into a no-argument action chosen by id. Ids 0, 1 and the
 * default call f1 with a value read from f2, while id 2 returns a Float sum.
 */
package app.deeplink

import G0.j0_2
import G0.p1_2
import app.autocomplete.ListRow
import app.contextmenu.ContextualMenuItem
import app.destination.DeepLinkError
import app.destination.TimeEntryQueryParams
import app.selection.Suggestion

@Suppress("UNCHECKED_CAST")
internal class MultiAction(private val f1: Any, private val id: Int, private val f2: Any) :
    () -> Any? {
    override fun invoke() = when (id) {
        0 -> (f1 as (TimeEntryQueryParams) -> Unit)((f2 as DeepLinkError.MissingProject).queryParams)
        1 -> (f1 as (Suggestion.ProjectSuggestion.NoProjectOnWorkspace) -> Unit)((f2 as ListRow.NoProjectSuggestionRow).suggestion)
        // A null value counts as 0.0f, so the sum is just the result of i().
        2 -> (f1 as j0_2).i() + ((f2 as p1_2<*>).value as Float? ?: 0.0f)
        else -> (f1 as (Any) -> Unit)((f2 as ContextualMenuItem).action)
    }
}
