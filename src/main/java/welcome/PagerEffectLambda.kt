/*
 * Disposable effect body that records which of the first three pager pages have been seen and
 * reports all three flags together. Flags are only set here, never cleared, so they build up
 * across runs. A current page beyond index 2 marks nothing.
 */
package welcome

import auth.events.AuthEvent
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.pager.PagerState

class PagerEffectLambda(
    val pagerState: PagerState,
    val page1visited: MutableState<Boolean>,
    val page2visited: MutableState<Boolean>,
    val page3visited: MutableState<Boolean>,
    val sendWelcomeAction: (AuthEvent) -> Unit
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        if (pagerState.currentPage == 0)
            page1visited.value = true

        if (pagerState.currentPage == 1)
            page2visited.value = true

        if (pagerState.currentPage == 2)
            page3visited.value = true

        // Example: page 0 was seen earlier and the pager is now on page 1, so this sends
        // PageVisited(true, true, false).
        sendWelcomeAction(
            AuthEvent.PageVisited(
                page1visited.value,
                page2visited.value,
                page3visited.value
            )
        )
        return EmptyDisposable()
    }
}
