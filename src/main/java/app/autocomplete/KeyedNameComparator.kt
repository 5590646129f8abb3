/*
 * Orders tags by name using case-sensitive natural String order.
 */
package app.autocomplete

import app.timeentry2.Tag
import java.util.Comparator

internal class KeyedNameComparator : Comparator<Tag> {
    override fun compare(e1: Tag, e2: Tag): Int {
        return compareValues(e1.name, e2.name)
    }
}
