/*
 * Renders a pull-to-refresh time-entry log that stacks goals, suggestions, a rating prompt and
 * time entries in one scrolling list. TimerLogPage chooses between a placeholder and the list from
 * the loaded state of the entries and the suggestions. TimerLogPageContent then adds the list rows
 * in a fixed order and turns each tap or swipe into an action for the store or callback that owns
 * it. Scrolling to the top is driven by a flag from outside, and when the animated scroll finishes
 * the page sends OnViewScrolledToTop so the store can clear the flag.
 */
package com.weltera.timer.log.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import loadable.Loadable
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.models.domain.OnboardingHint
import com.weltera.models.userfeedback.RatingViewDisplayState
import com.weltera.onboarding.domain.OnboardingAction
import com.weltera.onboarding.ui.OnboardingStoreViewModel
import com.weltera.timer.log.domain.TimeEntriesLogAction
import timelog.TimeEntriesLogViewState
import com.weltera.timer.rating.domain.UserRatingAction
import com.weltera.timer.rating.ui.UserRatingStoreViewModel
import com.weltera.timer.rating.ui.ratingEntry
import app.suggestions.SuggestionViewModel
import suggestions.SuggestionAction
import suggestions2.SuggestionsLogViewState
import com.weltera.timer.suggestions.ui.SuggestionsStoreViewModel
import com.weltera.timer.suggestions.ui.timerSuggestions
import kotlinx.coroutines.launch
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.goals.GoalAction
import app.goals2.GoalsLogViewState
import app.goals2.goalsSection

/**
 * Builds the list only when the entries are Loaded and the suggestions state is non-null.
 * Otherwise, or when the loaded entries are empty, it shows a placeholder. The caller owns the
 * refresh state. A pull first reports itself through swipedToRefresh(true) and then dispatches
 * PulledToRefresh. Goal actions go to onGoalsAction, which does nothing unless the caller passes a
 * handler.
 */
@Composable
fun TimerLogPage(
  isSwipeRefreshEnabled: Boolean,
  swipeRefreshState: SwipeRefreshState,
  swipedToRefresh: (Boolean) -> Unit,
  timerStore: TimeEntriesLogStoreViewModel,
  timeEntriesLoadable: Loadable<TimeEntriesLogViewState>,
  suggestionsLogViewState: SuggestionsLogViewState?,
  userRating: RatingViewDisplayState,
  listState: LazyListState,
  shouldScrollToTop: Boolean,
  visibleHints: Set<OnboardingHint>,
  suggestionsStore: SuggestionsStoreViewModel,
  cellSwipeActionsEnabled: State<Boolean>,
  userRatingStore: UserRatingStoreViewModel,
  onboardingStore: OnboardingStoreViewModel,
  onGoalsAction: (GoalAction) -> Unit = {}
) {
  // Collection starts from Uninitialized, so the goals section stays out of the list until
  // goalsViewState emits a Loaded value. Any state that is not Loaded is passed down as null.
  val goalsLoadable by timerStore.goalsViewState.collectAsState(Loadable.Uninitialized)
  // Works out the tooltip's visibility once from the hint set. Only the time-entry rows receive
  // it.
  val youHaveMadeYourFirstTimeEntryTooltipIsVisible = visibleHints
    .contains(OnboardingHint.Tooltip.YouHaveMadeYourFirstTimeEntry)

  // The caller's isSwipeRefreshEnabled decides whether pulling is possible at all, and the
  // indicator is the stock one driven by the shared state.
  SwipeRefresh(
    state = swipeRefreshState,
    onRefresh = {
      swipedToRefresh.invoke(true)
      timerStore.dispatch(TimeEntriesLogAction.PulledToRefresh)
    },
    modifier = Modifier.fillMaxSize(),
    swipeEnabled = isSwipeRefreshEnabled,
    indicator = { state, trigger ->
      SwipeRefreshIndicator(state, trigger)
    },
    content = {
      if (timeEntriesLoadable is Loadable.Loaded && suggestionsLogViewState != null) {
        // Loaded with no entries gives the placeholder with the real trial status and a
        // WhatIsIncludedTapped handler, even when goals or suggestions are available.
        if (timeEntriesLoadable.value.timeEntries.isEmpty()) {
          EmptyPlaceholder(
            isOnTrial = timeEntriesLoadable.value.isOnTrial,
            onWhatsIncludedTapped = {
              timerStore.dispatch(TimeEntriesLogAction.WhatIsIncludedTapped)
            }
          )
        } else {
          // If the user turned suggestions off, an empty list is passed so that timerSuggestions
          // adds no rows.
          TimerLogPageContent(
            timeEntriesViewState = timeEntriesLoadable.value,
            userRating = userRating,
            suggestionViewModels = suggestionsLogViewState.takeIf { it.preferences.showSuggestionsEnabled }?.suggestions
              ?: emptyList(),
            listState = listState,
            shouldScrollToTop = shouldScrollToTop,
            youHaveMadeYourFirstTimeEntryTooltipIsVisible = youHaveMadeYourFirstTimeEntryTooltipIsVisible,
            suggestionsDispatcher = suggestionsStore::dispatch,
            userRatingDispatcher = userRatingStore::dispatch,
            timeEntriesDispatcher = timerStore::dispatch,
            onboardingDispatcher = onboardingStore::dispatch,
            cellSwipeActionsEnabled = cellSwipeActionsEnabled.value,
            goals = (goalsLoadable as? Loadable.Loaded)?.value,
            goalsDispatcher = onGoalsAction
          )
        }
      } else {
        // Covers entries that are still loading or not loaded, and a null suggestions state. The
        // placeholder gets false and no tap handler, so nothing is dispatched from it.
        EmptyPlaceholder(false)
      }
    }
  )
}

/**
 * Maps view state to list rows and wraps each row callback in the matching action before passing
 * it to the given dispatcher. It keeps no state of its own beyond the coroutine scope used for
 * scrolling.
 */
@Composable
private fun TimerLogPageContent(
  suggestionViewModels: List<SuggestionViewModel>,
  userRating: RatingViewDisplayState,
  timeEntriesViewState: TimeEntriesLogViewState,
  listState: LazyListState,
  shouldScrollToTop: Boolean,
  youHaveMadeYourFirstTimeEntryTooltipIsVisible: Boolean,
  suggestionsDispatcher: (SuggestionAction) -> Unit,
  userRatingDispatcher: (UserRatingAction) -> Unit,
  timeEntriesDispatcher: (TimeEntriesLogAction) -> Unit,
  onboardingDispatcher: (OnboardingAction) -> Unit,
  cellSwipeActionsEnabled: Boolean,
  goals: GoalsLogViewState?,
  goalsDispatcher: (GoalAction) -> Unit
) {
  // The scope is tied to this composition, so a scroll still running is cancelled when the page
  // leaves the screen.
  val coroutineScope = rememberCoroutineScope()

  LazyColumn(
    state = listState,
    contentPadding = PaddingValues(start = grid_1, end = grid_1, bottom = grid_2)
  ) {
    // Rows appear in the order they are added here: the goals, then suggestions, then the rating
    // prompt, then time entries. Index 0, the scroll-to-top target, is therefore the goals' header
    // or the first suggestion row when there is one.
    if (goals != null) {
      // Tapping a goal and editing a goal both dispatch GoalTapped with the same value. Hiding is
      // sent as HideGoalsTapped, and showGoals decides whether the section's rows are visible.
      goalsSection(
        goals = goals.goals,
        onToggleHidden = { goalsDispatcher(GoalAction.HideGoalsTapped) },
        onAddGoal = { goalsDispatcher(GoalAction.CreateGoalTapped) },
        onGoalClick = { goalsDispatcher(GoalAction.GoalTapped(it)) },
        onGoalEdit = { goalsDispatcher(GoalAction.GoalTapped(it)) },
        canAddGoal = goals.isAddGoalsEnabled,
        visible = goals.showGoals
      )
    }
    // Clicking the top suggestion hides suggestions instead of selecting one. With an empty list,
    // no suggestion rows are added.
    timerSuggestions(
      viewModels = suggestionViewModels,
      onSuggestionClick = { suggestionsDispatcher(SuggestionAction.SuggestionTapped(it)) },
      onTopSuggestionClick = { suggestionsDispatcher(SuggestionAction.HideSuggestionsTapped) }
    )
    // Each of the four rating buttons maps to its own UserRatingAction, and which buttons appear
    // depends on the state passed in.
    ratingEntry(
      state = userRating,
      onPositiveImpression = { userRatingDispatcher(UserRatingAction.PositiveImpressionTapped) },
      onNegativeImpression = { userRatingDispatcher(UserRatingAction.NegativeImpressionTapped) },
      onAffirmativeCallToAction = { userRatingDispatcher(UserRatingAction.PositiveCallToActionTapped) },
      onNegativeCallToAction = { userRatingDispatcher(UserRatingAction.NegativeCallToActionTapped) }
    )
    // Single entries report one id, while grouped entries report the list of ids in the group.
    // Expanding or collapsing a group uses its group id instead.
    timerTimeEntries(
      timeEntries = timeEntriesViewState.timeEntries,
      areSwipeActionsEnabled = cellSwipeActionsEnabled,
      isUserOnTrial = timeEntriesViewState.isOnTrial,
      onTimeEntryTapped = { id, isGrouped ->
        timeEntriesDispatcher(TimeEntriesLogAction.TimeEntryTapped(id, isGrouped))
      },
      onTimeEntryContinueButtonTapped = { id ->
        timeEntriesDispatcher(TimeEntriesLogAction.ContinueButtonTapped(id))
      },
      onGroupedTimeEntryTapped = { timeEntryIds ->
        timeEntriesDispatcher(TimeEntriesLogAction.TimeEntryGroupTapped(timeEntryIds))
      },
      onGroupedTimeEntryContinueButtonTapped = { ids ->
        timeEntriesDispatcher(TimeEntriesLogAction.ContinueGroupButtonTapped(ids))
      },
      onGroupedTimeEntryExpansionToggled = { groupId ->
        timeEntriesDispatcher(TimeEntriesLogAction.ToggleTimeEntryGroupTapped(groupId))
      },
      onGroupedTimeEntrySwiped = { ids, direction ->
        timeEntriesDispatcher(TimeEntriesLogAction.TimeEntryGroupSwiped(ids, direction))
      },
      onTimeEntrySwiped = { id, direction ->
        timeEntriesDispatcher(TimeEntriesLogAction.TimeEntrySwiped(id, direction))
      },
      youHaveMadeYourFirstTimeEntryTooltipIsVisible = youHaveMadeYourFirstTimeEntryTooltipIsVisible,
      onOnboardingHintAction = { value ->
        onboardingDispatcher(value)
      },
      onWhatIsIncludedButtonTapped = {
        timeEntriesDispatcher(TimeEntriesLogAction.WhatIsIncludedTapped)
      }
    )
  }

  // Scroll back to the top when requested, then let the store know it happened
  DisposableEffect(shouldScrollToTop) {
    // The effect reruns only when the flag changes, and only true starts a scroll. A flag that
    // stays true does not scroll again until it goes false and then true.
    if (shouldScrollToTop) {
      coroutineScope.launch {
        // animateScrollToItem suspends until the list reaches index 0, so the store hears
        // OnViewScrolledToTop only after the list arrives there. If the scope is cancelled first,
        // the dispatch never runs.
        listState.animateScrollToItem(0)
        timeEntriesDispatcher(TimeEntriesLogAction.OnViewScrolledToTop)
      }
    }

    // Nothing is released here. The job lives in the remembered scope, not in the effect, so a
    // change of the flag does not cancel a scroll that is already running.
    onDispose { }
  }
}
