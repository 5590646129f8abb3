/*
 * Adapts a stored callback and argument into a no-argument action: id 0 passes a MissingProject
 * error's queryParams, and any other id passes a SuggestionRow's suggestion.
 */
package app.deeplink

import app.autocomplete.ListRow
import app.destination.DeepLinkError
import app.destination.TimeEntryQueryParams

@Suppress("UNCHECKED_CAST")
internal class ClickAction(private val id: Int, private val f1: Any, private val f2: Any) :
    () -> Unit {
    override fun invoke() = when (id) {
        0 -> (f1 as (TimeEntryQueryParams) -> Unit)((f2 as DeepLinkError.MissingProject).queryParams)
        else -> (f1 as (Any) -> Unit)((f2 as ListRow.SuggestionRow).suggestion)
    }

}
