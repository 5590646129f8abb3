package app.util.sort

/** A [Comparator] that compares using one or more selector functions, in order. */
class SelectorComparator<T>(private vararg val selectors: (T) -> Comparable<*>?) : Comparator<T> {
    /**
     * Selectors are tried in order; the first non-equal result decides, and nulls sort first.
     */
    override fun compare(a: T, b: T): Int {
        for (selector in selectors) {
            val comparison = compareValues(selector(a), selector(b))
            if (comparison != 0) {
                return comparison
            }
        }

        return 0
    }
}
