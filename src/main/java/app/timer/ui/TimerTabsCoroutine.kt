/*
 * Suspending block that animates the pager back to page 0 and ignores the coroutine scope it
 * receives.
 */
package app.timer.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class TimerTabsCoroutine(
    val pagerState: PagerState
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(0)
    }
}
