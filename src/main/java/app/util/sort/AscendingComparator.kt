/*
 * Natural-order comparator. Its reversed() returns the DescendingComparator singleton, and the two
 * objects reverse into each other.
 */
package app.util.sort

object AscendingComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = a.compareTo(b)

    override fun reversed(): Comparator<Comparable<Any?>> = DescendingComparator
}
