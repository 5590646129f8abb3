/*
 * Orders lists by size, largest first, because b is compared with a.
 */
package app.suggestions

class SuggestionListSizeComparator<T> : Comparator<List<T>> {
    override fun compare(a: List<T>, b: List<T>): Int = b.size.compareTo(a.size)
}
