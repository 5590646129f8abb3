/*
 * Starts an animated scroll of the pager to page 0 on the given scope; invoke returns as soon as
 * the coroutine is launched, without waiting for the animation to finish.
 */
package com.weltera.timer.log.ui

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TimerPageScrollToTopAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) : () -> Unit {
    override fun invoke() {
        scope.launch { pagerState.animateScrollToPage(0) }
    }
}
