package onboarding2

import java.time.LocalDate

/** Orders map entries by their date key, newest first. */
class EntryDateComparator<T> : Comparator<Map.Entry<LocalDate, T>> {
    /**
     * Arguments are swapped so later dates sort first.
     */
    override fun compare(first: Map.Entry<LocalDate, T>, second: Map.Entry<LocalDate, T>): Int {
        return compareValues(second.key, first.key)
    }
}
