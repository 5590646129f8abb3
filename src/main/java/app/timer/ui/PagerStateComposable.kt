/*
 * Carries a pager state and a coroutine scope into TopBar so it can be invoked as a composable.
 */
package app.timer.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope

private class PagerStateComposable(
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
    private val changedFlags: Int,
) {

    @Composable
    operator fun invoke() = TopBar(pagerState, scope)
}
