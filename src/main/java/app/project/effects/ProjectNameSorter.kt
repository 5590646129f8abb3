/*
 * Sorts selected-client suggestions by client name, null client or name first; any other
 * suggestion type fails the cast.
 */
package app.project.effects

import app.selection.Suggestion.ClientSuggestion
import java.util.Comparator

class ProjectNameSorter<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        val first = (a as ClientSuggestion.SelectedClient).client
        val second = (b as ClientSuggestion.SelectedClient).client
        return compareValues(
                first?.name,
                second?.name
        )
    }
}
