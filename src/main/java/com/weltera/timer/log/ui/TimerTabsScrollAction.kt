/*
 * Works as a no-argument callback that starts a coroutine to animate the pager to the page at
 * index 1.
 */
package com.weltera.timer.log.ui

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TimerTabsScrollAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : () -> Unit {
    override operator fun invoke() {
        // Launching in the scope lets the callback return at once, since animateScrollToPage
        // suspends until the animation ends.
        scope.launch { pagerState.animateScrollToPage(1) }
    }
}
