/*
 * Runs for as long as its coroutine lives. It turns reads of the pager's current page into a flow
 * and hands each value to a collector that shares the stored page index.
 */
package calendar.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import app.calendar.action.CalendarAction
import kotlinx.coroutines.CoroutineScope

/**
 * Effect that reports page changes of the week pager.
 */
class CalendarWeekSliderEffect(
    private val pagerState: PagerState,
    private val sendCalendarDayAction: (CalendarAction) -> kotlin.Unit,
    private val pager: MutableIntState,
) {
    suspend fun invoke(scope: CoroutineScope) {
        // snapshotFlow emits the current page first, then only values that differ from the last
        // one emitted.
        snapshotFlow {
            pagerState.currentPage
        }.collect(CalendarPageChangeCollector(sendCalendarDayAction, pager))
    }
}
