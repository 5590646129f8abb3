/*
 * Reads the pager's current page index on each call, so the returned value always reflects the
 * latest page.
 */
package com.weltera.timer.log.ui

import com.google.accompanist.pager.PagerState

class TimerPageCurrentPage(
    private val pagerState: PagerState,
) : () -> Int {
    override fun invoke(): Int = pagerState.currentPage
}
