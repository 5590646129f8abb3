/*
 * Orders selected-client suggestions by client name; compareValues puts a null client or null name
 * before any named one.
 */
package app.project.effects

import app.selection.Suggestion.ClientSuggestion
import java.util.Comparator

class ProjectNameComparator<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        val first = (a as ClientSuggestion.SelectedClient).client
        val second = (b as ClientSuggestion.SelectedClient).client
        return compareValues(
                first?.name,
                second?.name
        )
    }
}
