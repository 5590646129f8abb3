/*
 * Builds the home timer screen: a two-page pager with tabs, a top bar whose scroll behaviour
 * depends on the page, and list content with pull-to-refresh and an in-list rating prompt.
 * TimerPage reads state from several Hilt view models and hands it, with the shared pager and
 * scroll behaviour, to the top-bar and content composables. Side effects keyed on state values
 * report back to the view models: scroll-to-top requests, page changes, sync status, refresh
 * errors and rating display changes. TimerTopBar picks at most one sync indicator for its actions
 * slot.
 */
package app.timer.ui

import android.widget.Toast
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.arch.viewStateAsState
import app.feedback.ui.UserRatingViewModel
import app.onboarding.GettingStartedViewModel
import app.pomodoro.ui.PomodoroControlsViewModel
import pomodoro.ui.PomodoroViewModel
import app.selection.SelectionStore
import app.timeentry2.TimeEntryIssue
import app.ui.components.ThemedScaffold
import app.ui.components.ThemedTopBar
import app.ui.list.LocalTimerListState
import app.ui.locals.LocalAnalytics
import app.ui.locals.LocalNavigator
import app.ui.locals.LocalPreferences
import app.ui.theme.appColors
import app.user.UserProfile
import com.weltera.timer.pomodoro.domain.PomodoroStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import rating.view.RatingViewDisplayState

@Composable
fun showEffectWhen(enabled: Boolean, effect: () -> Unit) {
    // The effect runs once each time enabled turns true, because the Unit key stops it from
    // re-running while enabled stays true. If enabled turns false, the effect leaves composition,
    // so the next true runs it again.
    if (enabled) {
        DisposableEffect(Unit) {
            effect.invoke()
            onDispose { }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimerPage(
    viewModelStoreOwner: ViewModelStoreOwner = LocalViewModelStoreOwner.current!!,
    timerPageViewModel: TimerPageViewModel = hiltViewModel(),
    userRatingViewModel: UserRatingViewModel = hiltViewModel(),
    timerListViewModel: TimerListViewModel = hiltViewModel(viewModelStoreOwner),
    gettingStartedViewModel: GettingStartedViewModel = hiltViewModel(),
    pomodoroViewModel: PomodoroViewModel = hiltViewModel(),
    pomodoroControlsViewModel: PomodoroControlsViewModel = hiltViewModel(),
    selectionStore: SelectionStore = timerListViewModel.selectionStore,
) {
    val context = LocalContext.current
    val timerPageState = timerPageViewModel.viewStateAsState()
    val gettingStartedState = gettingStartedViewModel.viewStateAsState()
    val userRatingState = userRatingViewModel.viewStateAsState()
    // Any status other than Idle counts as active, so a paused or finished session still shows the
    // pomodoro UI.
    val isPomodoroActive = pomodoroViewModel.viewStateAsState().value.status !is PomodoroStatus.Idle
    val coroutineScope = rememberCoroutineScope()
    val listState = LocalTimerListState.current

    // Keyed on the flag, so this runs only when scrollToTop changes value and acts only when it
    // becomes true. launch returns at once, so the view model is told before the scroll animation
    // ends.
    DisposableEffect(timerPageState.value.scrollToTop) {
        if (timerPageState.value.scrollToTop) {
            coroutineScope.launch { listState.animateScrollToItem(0) }
            timerListViewModel.onScrolledToTop()
        }
        onDispose { }
    }

    val pullToRefreshState = rememberPullToRefreshState(
        enabled = { timerPageState.value.isRefreshEnabled },
    )
    // While refreshing stays true, the effect keeps its launch and refresh is called once. When
    // refreshing stops, the effect leaves composition and is cancelled, so the next pull starts a
    // new refresh.
    if (pullToRefreshState.isRefreshing) {
        LaunchedEffect(true) {
            timerListViewModel.refresh()
        }
    }

    val analytics = LocalAnalytics.current
    val navigator = LocalNavigator.current
    val preferences = LocalPreferences.current

    // The page count is fixed at two and the pager starts on page 0.
    val pagerState = rememberPagerState(0, pageCount = { 2 })
    // The timer tab lets the top bar scroll away, the other tabs keep it pinned
    val scrollBehavior = if (pagerState.currentPage == 0) {
        TopAppBarDefaults.enterAlwaysScrollBehavior()
    } else {
        TopAppBarDefaults.pinnedScrollBehavior()
    }

    // The same scrollBehavior goes to both the top bar and the content, so scrolling the content
    // drives the bar's collapse.
    ThemedScaffold(
        modifier = Modifier.testTag("TimerPage"),
        topBar = {
            TimerPageTopBar(
                isPomodoroActive,
                scrollBehavior,
                pagerState,
                timerPageState,
                gettingStartedState,
                timerListViewModel,
                coroutineScope,
                navigator,
                analytics,
                preferences,
            )
        },
        content = { padding ->
            TimerPageContent(
                padding,
                pagerState,
                scrollBehavior,
                pullToRefreshState,
                userRatingViewModel,
                pomodoroViewModel,
                pomodoroControlsViewModel,
                selectionStore,
                timerPageState,
                userRatingState,
            )
        },
    )

    // Reports the impression once per entry into AskingImpression, not on every recomposition.
    showEffectWhen(userRatingState.value.displayState == RatingViewDisplayState.AskingImpression) {
        userRatingViewModel.onImpressionShown()
    }

    LaunchedEffect(userRatingState.value.shouldOpenStore) {
        // shouldOpenStore is compared with true, so both null and false leave the store closed.
        if (userRatingState.value.shouldOpenStore == true) {
            userRatingViewModel.openStore(context)
        }
    }

    // Also runs on first composition, so the view model always learns the initial display state.
    LaunchedEffect(userRatingState.value.displayState) {
        userRatingViewModel.onDisplayStateChanged(userRatingState.value.displayState, context)
    }

    // Keyed on the error value, so the same error repeated without a change does not show a second
    // toast. A null error does nothing and leaves the refresh indicator alone.
    DisposableEffect(timerPageState.value.refreshError) {
        val error = timerPageState.value.refreshError
        if (error != null) {
            pullToRefreshState.endRefresh()
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
        }
        onDispose { }
    }

    // Fires on first composition with page 0 and then after each settled page change, whether it
    // came from a swipe or a tab click.
    LaunchedEffect(pagerState.currentPage) {
        timerListViewModel.onPageSelected(pagerState.currentPage)
    }

    // Re-runs only when the syncStatus value read here differs from the previous composition.
    LaunchedEffect(timerListViewModel.syncStatus) {
        timerListViewModel.onSyncStatusChanged()
    }
}

@Composable
fun TimerPageTabs(
    pagerState: PagerState,
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
) {
    // Builds one tab per pager page, so the indicator's index into tabPositions always stays in
    // range. Clicking a tab animates the pager, and the selection and indicator follow currentPage
    // rather than the click.
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        containerColor = appColors().background.secondary,
        contentColor = appColors().foreground.primary,
        indicator = { tabPositions ->
            TabRowDefaults.SecondaryIndicator(
                Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
            )
        },
        tabs = {
            repeat(pagerState.pageCount) { page ->
                Tab(
                    selected = pagerState.currentPage == page,
                    onClick = { coroutineScope.launch { pagerState.animateScrollToPage(page) } },
                    text = { TimerTabTitle(page) },
                )
            }
        },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimerTopBar(
    isPomodoroActive: Boolean,
    user: UserProfile,
    onAvatarClick: () -> Unit,
    onSettingsClick: () -> Unit,
    issues: Set<TimeEntryIssue>,
    isSyncing: Boolean,
    pendingCount: Int,
    hasSyncError: Boolean,
    showPomodoro: Boolean,
    scrollBehavior: TopAppBarScrollBehavior,
) {
    // Only the Offline issue reaches the top bar; every other issue in the set is ignored here.
    val offlineIssue = if (issues.contains(TimeEntryIssue.Sync.Offline)) TimeEntryIssue.Sync.Offline else null
    val iconTint = colorResource(2131100571)
    val iconModifier = Modifier.size(22.dp)
    val backgroundColor = appColors().background.secondary
    // Only one action is shown, by priority: syncing, then pending changes, then sync error. For
    // example, isSyncing false, pendingCount 3 and hasSyncError true show a badge with 3, and the
    // error icon stays hidden.
    val actions: (@Composable () -> Unit)? = if (isSyncing) {
        { SyncingIndicator() }
    } else if (pendingCount > 0) {
        { PendingChangesBadge(pendingCount) }
    } else if (hasSyncError) {
        { SyncErrorIcon() }
    } else {
        null
    }
    ThemedTopBar(
        titleRes = 2132018718,
        backgroundColor = backgroundColor,
        scrollBehavior = scrollBehavior,
        title = {
            TimerTopBarContent(
                isPomodoroActive,
                showPomodoro,
                offlineIssue,
                iconModifier,
                iconTint,
                onAvatarClick,
                user,
                onSettingsClick,
            )
        },
        actions = actions,
    )
}
