package timelog

import java.util.Comparator

/** Compare two [LogItem]s yielding descending order based on the timestamp. */
@Suppress("UNCHECKED_CAST")
class ReverseOrderComparator<T> : Comparator<T> {
    /**
     * Arguments are swapped so newer timestamps sort first.
     */
    override fun compare(a: T, b: T) = compareValues(
        (b as LogItem).timestamp,
        (a as LogItem).timestamp
    )
}
