/*
 * Suspends while the pager animates its scroll to page 1, the second page. The CoroutineScope
 * argument is not used.
 */
package app.timer.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class TimerTabsEffectCoroutine(val state: PagerState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.animateScrollToPage(1)
    }
}
