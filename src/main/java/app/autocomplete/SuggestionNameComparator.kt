/*
 * Orders tag suggestions by the name of the tag each one wraps, using case-sensitive natural
 * String order.
 */
package app.autocomplete

import app.selection.Suggestion
import java.util.Comparator

internal class SuggestionNameComparator<T> : Comparator<Suggestion.ProjectSuggestion.Tag> {
    override fun compare(e1: Suggestion.ProjectSuggestion.Tag, e2: Suggestion.ProjectSuggestion.Tag): Int {
        return compareValues(e1.tag.name, e2.tag.name)
    }
}
