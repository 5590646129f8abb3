/*
 * When invoked, launches PagerScrollCoroutine in the stored scope, so the pager work runs
 * asynchronously and invoke returns at once.
 */
package app.timer.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PagerScrollEffect(
    val pagerState: PagerState,
    val scope: CoroutineScope
) : Function0<Unit> {
    override fun invoke() {
        this.scope.launch(block = PagerScrollCoroutine(pagerState))
    }
}
