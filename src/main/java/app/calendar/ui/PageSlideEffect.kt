package app.calendar.ui

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import app.util.hourOfDayFraction
import app.util.toLocalOffset
import java.time.OffsetDateTime
import kotlin.math.abs
import time.TimeService

/**
 * Scrolls the day view once to its initial position when this page is the current page.
 *
 * On the first page the target is the current time; on other pages it is the first tap date,
 * or the top when that date lies before the page's day.
 */
internal suspend fun PageSlideEffect(
    scrollState: PagerState,
    pageIndex: Int,
    dayDateService: TimeService,
    pageWidth: Float,
    scrollPosition: Float,
    firstTapDate: OffsetDateTime?,
    dayDate: OffsetDateTime,
    animationComplete: MutableState<Boolean>,
    offsetAnimatable: ScrollableState
) {
    val currentScrollPosition = 56 - scrollState.q()
    // Target is a scroll delta. For example, scrollPosition -1000, hour fraction 0.5 and pageWidth
    // 1200 give 1000 - 600 = 400.
    val target = if (pageIndex == 0) {
        (abs(scrollPosition) - (dayDateService.nowDateTime().hourOfDayFraction() * pageWidth))
    } else {
        // A null firstTapDate leaves target null, so non-first pages do not scroll at all.
        firstTapDate?.let {
            if (it.toLocalOffset().toLocalDate().isBefore(dayDate.toLocalDate())) {
                abs(scrollPosition)
            } else {
                abs(scrollPosition) - (it.hourOfDayFraction() * pageWidth)
            }
        }
    }
    target?.let {
        if (currentScrollPosition == pageIndex && !animationComplete.value) {
            // The flag is set before the suspending animation starts, so a rerun during the
            // animation cannot start a second scroll.
            animationComplete.value = true
            offsetAnimatable.animateScrollBy(
                value = it,
                animationSpec = floatSpringSpec
            )
        }
    }
}
