/*
 * Dispatches SetPomodoroPageSelected, which is true only when the pager's current page index is 1.
 */
package app.timer.ui

import androidx.compose.foundation.pager.PagerState
import timelog.LogAction

private suspend fun PomodoroPageEffect(
   viewModel: TimeEntriesLogStoreViewModel,
   pagerState: PagerState,
) {
   val action = LogAction.SetPomodoroPageSelected(pagerState.currentPage == 1)
   viewModel.dispatch(action)
}
