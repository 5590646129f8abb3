package timelog

import java.time.LocalDate
import java.util.Comparator

/** Compare two date-keyed pairs yielding descending order based on the date. */
@Suppress("UNCHECKED_CAST")
class LocalDateDescComparator<T> : Comparator<T> {
    /**
     * Arguments are swapped so later dates sort first; every element must be a pair keyed by a
     * LocalDate.
     */
    override fun compare(a: T, b: T) = compareValues(
        (b as Pair<*, *>).first as LocalDate,
        (a as Pair<*, *>).first as LocalDate
    )
}
