/*
 * Wraps a day's label in a CalendarDayBox that receives the day's status and today flag.
 */
package reports.ui

import androidx.compose.runtime.Composable

fun SearchItemHost(item: CalendarDayItem): @Composable () -> Unit = {
    CalendarDayBox(
        status = item.status,
        isToday = item.isToday,
        content = SearchItemContent(item),
    )
}
