/*
 * A suspending effect body that runs only when the picker is visible. It animates the pager to the
 * selected week, then records that week in the shared page index.
 */
package calendar.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import calendar.headers.DatePickerViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Lambda class for LaunchedEffect
 */
class CalendarTodayScrollEffect(
    private val isVisible: kotlin.Boolean,
    private val pagerState: PagerState,
    private val viewModel: DatePickerViewModel,
    private val pager: MutableIntState,
) {
    suspend fun invoke(scope: CoroutineScope) {
        if (isVisible) {
            pagerState.animateScrollToPage(viewModel.selectedWeek)
            // This runs only after the animation returns, so a cancelled scroll leaves the stored
            // index unchanged.
            pager.intValue = viewModel.selectedWeek
        }
    }
}
