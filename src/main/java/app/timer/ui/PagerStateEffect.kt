/*
 * A no-argument effect that reads target and state according to kind. Kind 0 launches a scroll to
 * the first page in the given scope, and any other kind reports the favorites sync issue item.
 */
package app.timer.ui

import androidx.compose.foundation.pager.PagerState
import app.favorites2.FavoritesViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PagerStateEffect(
    val target: Any?,
    val kind: Int,
    val state: Any?
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val pagerState = state as PagerState
                (target as CoroutineScope).launch(block = TimerTabsCoroutine(pagerState))
            }
            else -> {
                val onFixSyncClicked = target as (Any?) -> Unit
                val favoritesViewState = state as FavoritesViewState
                // The sync issue's item is passed unchanged to the fix-sync callback.
                onFixSyncClicked(favoritesViewState.syncIssue.item)
            }
        }
    }
}
