package app.calendar.action

import app.calendar.ColumnLayoutItem
import app.calendar.estimatedStartTime
import app.util.toSortKey
import java.time.OffsetDateTime

/**
 * Orders items by the sort key of their estimated start; the type parameter T is
 * never used.
 */
class StartTimeComparator<T>(val selectedYearMonth: OffsetDateTime) :
    Comparator<ColumnLayoutItem> {
    override fun compare(a: ColumnLayoutItem, b: ColumnLayoutItem): Int {
        val aEst = a.estimatedStartTime(selectedYearMonth).toSortKey()
        val bEst = b.estimatedStartTime(selectedYearMonth).toSortKey()
        return compareValues(aEst, bEst)
    }
}
