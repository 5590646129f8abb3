package app.timer.ui

import androidx.compose.foundation.lazy.LazyListState
import timelog.LogAction

class TimerPageEffectCoroutine(private val listState: LazyListState, private val presenter: TimerPagePresenter) {
    suspend operator fun invoke() {
        // Jump back to the first item, then report that the list is at the top.
        listState.scrollToItem(0)
        // Dispatched only after the scroll call returns, so the report follows the jump.
        presenter.dispatch(LogAction.ScrolledToTop)
    }
}
