/*
 * Compares b against a, giving reverse natural order. Its reversed() returns AscendingComparator.
 */
package app.util.sort

object DescendingComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any?>> = AscendingComparator
}
