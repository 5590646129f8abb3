/*
 * When the current view state has shouldScrollToTop set, TimerPageLaunchEffect is started on the
 * given scope.
 */
package app.timer.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun DisposableEffectScope.TimerPageEffect(
    coroutineScope: CoroutineScope,
    timerPageViewState: State<TimerPageViewState>,
    listState: LazyListState,
    logViewModel: TimeEntriesLogViewModel
): DisposableEffectResult {
    val shouldScrollToTop = timerPageViewState.value.shouldScrollToTop

    if (shouldScrollToTop) {
        coroutineScope.launch {
            TimerPageLaunchEffect(
                listState = listState,
                logViewModel = logViewModel
            )
        }
    }
    // Disposal does nothing, so the launched coroutine runs until it finishes or coroutineScope is
    // cancelled.
    return onDispose { }
}
