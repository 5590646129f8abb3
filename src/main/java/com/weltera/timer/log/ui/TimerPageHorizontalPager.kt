/*
 * Renders one page of a horizontal pager, choosing between the time entries log page and the
 * pomodoro page by index. The constructor holds every store, state holder and callback both pages
 * need, so the pager's content lambda only has to supply the page number. The State fields are
 * read through value inside the composable call, so a change to any of them recomposes the page
 * that read it.
 */
package com.weltera.timer.log.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.swiperefresh.SwipeRefreshState
import loadable.Loadable
import time.TimeService
import com.weltera.models.domain.OnboardingHint
import com.weltera.models.userfeedback.RatingViewDisplayState
import com.weltera.onboarding.ui.OnboardingStoreViewModel
import com.weltera.timer.log.domain.TimeEntriesLogViewState
import com.weltera.timer.pomodoro.domain.PomodoroSelector
import com.weltera.timer.pomodoro.ui.PomodoroStoreViewModel
import com.weltera.timer.rating.ui.UserRatingStoreViewModel
import com.weltera.timer.suggestions.ui.SuggestionsLogViewState
import com.weltera.timer.suggestions.ui.SuggestionsStoreViewModel

class TimerPageHorizontalPager(
    private val swipeRefreshState: SwipeRefreshState,
    private val onSwipedToRefresh: (Boolean) -> Unit,
    private val timerStore: TimeEntriesLogStoreViewModel,
    private val listState: LazyListState,
    private val suggestionsStoreViewModel: SuggestionsStoreViewModel,
    private val cellSwipeActionsEnabled: State<Boolean>,
    private val userRatingStore: UserRatingStoreViewModel,
    private val onboardingStore: OnboardingStoreViewModel,
    private val pomodoroStore: PomodoroStoreViewModel,
    private val pomodoroSelector: PomodoroSelector,
    private val timeService: TimeService,
    private val isSwipeRefreshEnabled: State<Boolean>,
    private val timeEntriesLoadable: State<Loadable<TimeEntriesLogViewState>>,
    private val suggestionsLogViewState: State<SuggestionsLogViewState>,
    private val userRating: State<RatingViewDisplayState>,
    private val shouldScrollToTop: State<Boolean>,
    private val visibleHints: State<Set<OnboardingHint>>,
) {
    /**
     * pagerScope is not read here; only page decides which content is composed.
     */
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // Page 0 is the time entries log, any other page is the pomodoro timer.
        if (page == 0) {
            // cellSwipeActionsEnabled is handed over as the State object rather than its value,
            // unlike the other states, so the log page reads it itself and this call does not
            // subscribe to its changes.
            TimerLogPage(
                isRefreshEnabled = isSwipeRefreshEnabled.value,
                swipeRefreshState = swipeRefreshState,
                onSwipedToRefresh = onSwipedToRefresh,
                handleLogAction = timerStore,
                viewState = timeEntriesLoadable.value,
                suggestionsViewState = suggestionsLogViewState.value,
                userRatingViewState = userRating.value,
                listState = listState,
                shouldScrollToTop = shouldScrollToTop.value,
                visibleHints = visibleHints.value,
                handleSuggestionsLogAction = suggestionsStoreViewModel,
                cellSwipeActionsEnabled = cellSwipeActionsEnabled,
                userRatingActionHandler = userRatingStore,
                onboardingActionHandler = onboardingStore,
            )
        } else {
            // timeService is passed positionally as the third argument, and the pomodoro store
            // serves both as the store and, through its dispatch reference, as the workspace
            // action handler.
            PomodoroPage(
                store = pomodoroStore,
                pomodoroSelector = pomodoroSelector,
                timeService,
                handleWorkspaceAction = pomodoroStore::dispatch,
            )
        }
    }
}
