/*
 * TimerScreen collects four view models' states and waits until getting started and either
 * suggestions or goals have loaded. It then shows the empty log or TimerList, plus any pending
 * dialog and the pull-to-refresh indicator. TimerList owns the swiped-selected group and the set
 * of expanded groups, passes them and their setters to timerListItems, and prunes them when the
 * group count changes. updateSwipeSelection turns a row's swipe direction into updates of that
 * state.
 */
package app.timer.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.hilt.navigation.compose.hiltViewModel
import app.goals.Goal
import app.goals2.GoalsAction
import app.goals2.GoalsLogViewModel
import app.redux.collectViewState
import app.timeentry2.TimeEntry
import app.timeentry2.TimeEntryItemDisplayStyle
import app.ui.theme.AppTheme
import app.ui.theme.SpacingTokens
import dialogs.TimeEntriesLogDialog
import gettingstarted.GettingStartedAction
import onboardingui.GettingStartedViewModel
import gettingstarted.GettingStartedViewState
import loadable.Loadable
import locals.LocalTimerListState
import rating.view.RatingViewDisplayState
import scroll.ListScrollEffect
import suggestions2.Suggestion
import suggestions2.SuggestionsAction
import suggestions2.SuggestionsLogViewModel
import timelog.SwipeDirection
import timelog.TimeEntriesLogAction
import timelog.TimeEntriesLogViewState

/**
 * The Box's nested scroll connection feeds list drags to pullToRefreshState; the view models
 * default to Hilt-provided instances, and callers can pass their own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimerScreen(
    modifier: Modifier,
    timeEntriesLogViewModel: TimeEntriesLogViewModel = hiltViewModel(),
    suggestionsViewModel: SuggestionsLogViewModel = hiltViewModel(),
    goalsViewModel: GoalsLogViewModel = hiltViewModel(),
    gettingStartedViewModel: GettingStartedViewModel = hiltViewModel(),
    timeEntryItemDisplayStyle: TimeEntryItemDisplayStyle,
    pullToRefreshState: PullToRefreshState,
    userRating: RatingViewDisplayState,
    isSwipeRefreshEnabled: Boolean,
    eventHandler: TimerEventHandler
) {
    // Each state is collected as Compose state, so a new emission recomposes the screen.
    val timeEntriesState by collectViewState(timeEntriesLogViewModel)
    val suggestionsState by collectViewState(suggestionsViewModel)
    val goalsState by collectViewState(goalsViewModel)
    val gettingStartedState by collectViewState(gettingStartedViewModel)

    Box(
        modifier = modifier
            .fillMaxSize()
            .nestedScroll(pullToRefreshState.nestedScrollConnection)
    ) {
        // Nothing is shown until getting started and at least one of suggestions or goals have loaded
        if (gettingStartedState is Loadable.Loaded &&
            (suggestionsState is Loadable.Loaded || goalsState is Loadable.Loaded)
        ) {
            // When there are no groups, the empty state replaces the whole list, including
            // suggestions and goals, and its callback asks for a reload of all logs.
            if (timeEntriesState.timeEntryGroups.isEmpty()) {
                EmptyTimeEntriesLog(timeEntriesState.isAlternativeEmptyState) {
                    timeEntriesLogViewModel.send(TimeEntriesLogAction.RefreshAllLogsAction)
                }
            } else {
                // Suggestions or goals that have not loaded fall back to empty lists and false
                // flags, so the list renders with whichever of the two has loaded.
                TimerList(
                    suggestions = suggestionsState.valueOrNull()?.suggestions ?: emptyList(),
                    gettingStartedState = gettingStartedState.valueOrNull(),
                    timeEntriesState = timeEntriesState,
                    onSuggestionsAction = suggestionsViewModel::send,
                    onTimeEntriesLogAction = timeEntriesLogViewModel::send,
                    onGoalsAction = goalsViewModel::send,
                    goals = goalsState.valueOrNull()?.goals ?: emptyList(),
                    isGoalsExpanded = goalsState.valueOrNull()?.isExpanded ?: false,
                    isGoalsEnabled = goalsState.valueOrNull()?.isEnabled ?: false,
                    onGettingStartedAction = gettingStartedViewModel::send,
                    timeEntryItemDisplayStyle = timeEntryItemDisplayStyle,
                    userRating = userRating,
                    eventHandler = eventHandler,
                    isSwipeRefreshEnabled = isSwipeRefreshEnabled
                )
            }
            // The dialog and indicator come after the content in the Box, so they draw over both
            // the empty state and the list.
            TimeEntriesLogDialog(timeEntriesState.pendingDialog) {
                timeEntriesLogViewModel.send(it)
            }
            PullToRefreshContainer(
                state = pullToRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
                containerColor = AppTheme.colors.background.surface
            )
        }
    }
}

@Composable
fun TimerList(
    goals: List<Goal>,
    suggestions: List<Suggestion>,
    timeEntryItemDisplayStyle: TimeEntryItemDisplayStyle,
    userRating: RatingViewDisplayState,
    timeEntriesState: TimeEntriesLogViewState,
    onGoalsAction: (GoalsAction) -> Unit,
    onSuggestionsAction: (SuggestionsAction) -> Unit,
    eventHandler: TimerEventHandler,
    onTimeEntriesLogAction: (TimeEntriesLogAction) -> Unit,
    isSwipeRefreshEnabled: Boolean,
    isGoalsExpanded: Boolean,
    isGoalsEnabled: Boolean,
    gettingStartedState: GettingStartedViewState?,
    onGettingStartedAction: (GettingStartedAction) -> Unit
) {
    // Groups are matched by list equality, so a selection or expansion holds only while an equal
    // list is still among timeEntryGroups; at most one group is selected, while several may be
    // expanded.
    val (selectedGroup, setSelectedGroup) = remember { mutableStateOf<List<TimeEntry>?>(null) }
    val (expandedGroups, setExpandedGroups) = remember { mutableStateOf(emptySet<List<TimeEntry>>()) }

    // This is keyed on the group count only. For example, 3 groups dropping to 2 clears a
    // selection of the removed one, but a group whose entries change while the count stays the
    // same keeps its old entry here.
    LaunchedEffect(timeEntriesState.timeEntryGroups.size) {
        setSelectedGroup(selectedGroup?.takeIf { it in timeEntriesState.timeEntryGroups })
        setExpandedGroups(expandedGroups.filterTo(mutableSetOf()) { it in timeEntriesState.timeEntryGroups })
    }
    // Reports the goals as shown on first composition and again whenever the goals list changes by
    // equality.
    LaunchedEffect(goals) {
        onGoalsAction(GoalsAction.GoalsShown(goals))
    }

    // The list state comes from a composition local, so whoever provides it shares this scroll
    // position; the same state drives timerListItems and ListScrollEffect.
    val listState = LocalTimerListState.current
    LazyColumn(
        modifier = Modifier.testTag("TimerList"),
        state = listState,
        contentPadding = PaddingValues(
            start = SpacingTokens.listHorizontalPadding,
            end = SpacingTokens.listHorizontalPadding,
            bottom = SpacingTokens.listBottomPadding
        )
    ) {
        timerListItems(
            gettingStartedState,
            onGettingStartedAction,
            goals,
            isGoalsEnabled,
            isGoalsExpanded,
            suggestions,
            userRating,
            timeEntriesState,
            timeEntryItemDisplayStyle,
            selectedGroup,
            expandedGroups,
            onGoalsAction,
            onSuggestionsAction,
            eventHandler,
            isSwipeRefreshEnabled,
            listState,
            onTimeEntriesLogAction,
            setSelectedGroup,
            setExpandedGroups
        )
    }
    ListScrollEffect(listState)
}

/**
 * The when stops at its first match, so a None swipe on a group that is both selected and expanded
 * only clears the selection in that call.
 */
fun updateSwipeSelection(
    group: List<TimeEntry>,
    swipeDir: SwipeDirection,
    allSelected: List<TimeEntry>?,
    onGroupSelectionChange: (List<TimeEntry>?) -> Unit,
    expandedGroups: Set<List<TimeEntry>>,
    onExpandedGroupChange: (Set<List<TimeEntry>>) -> Unit
) {
    when {
        // Start swipe selects the group
        swipeDir == SwipeDirection.Start -> {
            // Replaces any previous selection, since only one group is held.
            onGroupSelectionChange.invoke(group)
        }

        // Back to no swipe while this group is selected: clear the selection
        swipeDir == SwipeDirection.None && allSelected == group -> {
            onGroupSelectionChange.invoke(null)
        }

        // End swipe adds the group to the expanded groups
        swipeDir == SwipeDirection.End -> {
            // listOf(group) makes the group a single element of the added collection; if it is
            // already expanded, the set stays equal.
            val newExpanded = expandedGroups + listOf(group)
            onExpandedGroupChange.invoke(newExpanded)
        }

        // Back to no swipe: remove the group from the expanded groups
        swipeDir == SwipeDirection.None &&
                group in expandedGroups -> {
            // Reached only when the group is not the selected one; a None swipe on a group that is
            // neither selected nor expanded calls neither callback.
            val newExpanded = expandedGroups - listOf(group)
            onExpandedGroupChange.invoke(newExpanded)
        }
    }
}
