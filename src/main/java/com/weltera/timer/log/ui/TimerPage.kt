/*
 * Builds the timer screen: a top bar, two tabs and a two-page pager holding the time entries log
 * and the pomodoro page, with an undo snackbar layered over the pager. Each store's state flow is
 * mapped and collected into Compose state that drives the UI, and user actions go back to the
 * stores through dispatch. The pager page and the store's pomodoro flag are kept in step in both
 * directions by two effects. Swipe-refresh, toolbar elevation, the deletion snackbar and the
 * rating prompt are each run by a keyed effect reacting to one collected value.
 */
package com.weltera.timer.log.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import app.timeentry2.pendingTimeEntryIds
import java.util.Locale
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import loadable.Loadable
import preferences.preferencesOrDefault
import com.weltera.architecture.extensions.select
import com.weltera.common.feature.compose.common.TogglScaffold
import com.weltera.common.feature.compose.common.TogglTopBar
import com.weltera.common.feature.compose.common.AppBarHeight
import com.weltera.common.feature.compose.theme.TogglTheme
import time.TimeService
import com.weltera.models.domain.OnboardingHint
import com.weltera.models.domain.ApiStatus
import app.timeentry2.SyncResult
import com.weltera.models.userfeedback.RatingViewDisplayState
import com.weltera.onboarding.domain.OnboardingAction
import com.weltera.onboarding.ui.OnboardingStoreViewModel
import com.weltera.onboarding.ui.compose.OnboardingHintTooltipPopup
import com.weltera.timer.R
import com.weltera.timer.log.domain.TimeEntriesLogAction
import com.weltera.timer.log.domain.TimeEntriesLogSelector
import com.weltera.timer.pomodoro.domain.PomodoroSelector
import com.weltera.timer.pomodoro.ui.PomodoroStoreViewModel
import com.weltera.timer.rating.domain.UserRatingAction
import com.weltera.timer.rating.ui.UserRatingStoreViewModel
import com.weltera.timer.suggestions.ui.SuggestionsLogSelector
import com.weltera.timer.suggestions.ui.SuggestionsStoreViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
@Composable
fun TimerPage(
    suggestionsStore: SuggestionsStoreViewModel,
    suggestionsLogSelector: SuggestionsLogSelector,
    userRatingStore: UserRatingStoreViewModel,
    timerStore: TimeEntriesLogStoreViewModel,
    timeEntriesLogSelector: TimeEntriesLogSelector,
    onboardingStore: OnboardingStoreViewModel,
    pomodoroStore: PomodoroStoreViewModel,
    pomodoroSelector: PomodoroSelector,
    timeService: TimeService
) {
    // The context is used by the effects below for snackbar strings, the offline toast and the
    // rating intent.
    val context = LocalContext.current
    // This starts as null until the first emission, which is why only `?.value` is passed to
    // TimerLogPage.
    val suggestionsLogViewState by suggestionsStore
        .state.map { suggestionsLogSelector.execute(it) }
        .distinctUntilChanged()
        .collectAsState(null)
    val userRating by userRatingStore.state
        .map { it.ratingViewDisplayState }
        .distinctUntilChanged()
        .collectAsState(RatingViewDisplayState.Gone)

    // This holds Loadable.Uninitialized until the store first emits a selected value.
    val timeEntriesLoadable by timerStore.state
        .select(timeEntriesLogSelector)
        .distinctUntilChanged()
        .collectAsState(Loadable.Uninitialized)

    // Not passed through distinctUntilChanged, unlike the other fields, so every emission of the
    // flag reaches TimerLogPage.
    val shouldScrollToTop by timerStore.state
        .map { it.shouldScrollToTop }
        .collectAsState(false)
    val isSwipeRefreshEnabled by timerStore.state
        .map { it.appStatusState.isConnectedToNetwork }
        .distinctUntilChanged()
        .collectAsState(false)
    val syncProgress by timerStore.state
        .map { it.appStatusState.syncProgress }
        .distinctUntilChanged()
        .collectAsState(SyncResult.UnknownResult)
    // The debounce makes a non-Green API status show only after 2000 ms with no further change.
    // For example, Green, then Yellow, then Green again within one second emits only the final
    // false, so the indicator never appears. Clearing the indicator waits the same 2 seconds.
    val isApiDegraded by timerStore.state
        .map { it.appStatusState.apiStatus != ApiStatus.Green }
        .debounce(2000L)
        .distinctUntilChanged()
        .collectAsState(false)
    // When this becomes true, the rating effect below dispatches and opens the store page.
    val userRatingRequired by userRatingStore.state
        .map { it.shouldAskForRating }
        .distinctUntilChanged()
        .collectAsState(false)
    // Kept as a State rather than delegated, so TimerLogPage reads the value through .value where
    // the list is built.
    val cellSwipeActionsEnabled = timerStore.state
        .map { it.preferences.preferencesOrDefault() }
        .map { it.cellSwipeActionsEnabled }
        .distinctUntilChanged()
        .collectAsState(false)
    // One set feeds the top bar, the tabs and the log page, so each decides for itself which
    // tooltip to show.
    val visibleHints by onboardingStore.state
        .map { it.loadedActiveOnboardingHints }
        .collectAsState(setOf())
    // This is the store's copy of the selected page, synced with pagerState by the two effects at
    // the end.
    val isOnPomodoroPage by timerStore.state
        .map { it.isPomodoroSelected }
        .distinctUntilChanged()
        .collectAsState(false)

    // TimerLogPage sets this to true through the setter when the user pulls. Only the syncProgress
    // effect sets it back to false.
    val (swipedToRefresh, setSwipedToRefresh) = remember { mutableStateOf(false) }
    val swipeToRefreshState =
        rememberSwipeRefreshState(isRefreshing = swipedToRefresh)

    // The list state is held at this level, so page 0 and the elevation effect share one scroll
    // position.
    val listState = rememberLazyListState()

    // This set is the key of the snackbar LaunchedEffect, so each new set starts a new run.
    val pendingDeletionIds by timerStore.state
        .map { it.entitiesPendingDeletion.pendingTimeEntryIds() }
        .distinctUntilChanged()
        .collectAsState(emptySet())
    val snackbarHostState = remember { SnackbarHostState() }

    // The value starts at 4.dp and is then overwritten by the isAtTop effect on first composition.
    var toolbarElevation by remember { mutableStateOf(4.dp) }

    val pagerState = rememberPagerState()
    TogglScaffold(topBar = {
        Column {
            // The add action is hidden while the pomodoro page is selected.
            TimerTopBar(
                showManualModeAction = !isOnPomodoroPage,
                elevation = toolbarElevation,
                onAddTapped = { timerStore.dispatch(TimeEntriesLogAction.AddManualTimeEntryTapped) },
                onSettingsTapped = { timerStore.dispatch(TimeEntriesLogAction.OpenSettingsButtonTapped) },
                onboardingDispatcher = onboardingStore::dispatch,
                visibleHints = visibleHints,
                isApiDegraded = isApiDegraded,
            )
            TimerTabs(pagerState, visibleHints, onboardingStore::dispatch)
        }
    }) {
        Box {
        // Page 0 is the log and page 1 is pomodoro. Index 1 is the same index used by
        // SetPomodoroPageSelected(page == 1) and by animateScrollToPage below.
        HorizontalPager(count = 2, state = pagerState) { page ->
            if (page == 0) {
                TimerLogPage(
                    isSwipeRefreshEnabled = isSwipeRefreshEnabled,
                    swipeRefreshState = swipeToRefreshState,
                    swipedToRefresh = setSwipedToRefresh,
                    timerStore = timerStore,
                    timeEntriesLoadable = timeEntriesLoadable,
                    suggestionsLogViewState = suggestionsLogViewState?.value,
                    userRating = userRating,
                    listState = listState,
                    shouldScrollToTop = shouldScrollToTop,
                    visibleHints = visibleHints,
                    suggestionsStore = suggestionsStore,
                    cellSwipeActionsEnabled = cellSwipeActionsEnabled,
                    userRatingStore = userRatingStore,
                    onboardingStore = onboardingStore,
                    onGoalsAction = timerStore::dispatchGoalAction
                )
            } else {
                PomodoroPage(pomodoroStore, pomodoroSelector, timeService, pomodoroStore::dispatch)
            }
        }
        // The host is placed after the pager in the Box, so it draws on top of the pages at the
        // bottom center.
        SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
        }
    }

    // Entries swiped away wait under an undo snackbar: undo keeps them, and the snackbar leaving
    // by itself deletes them. A further swipe replaces the snackbar, and the store deletes the
    // ones still waiting then.
    LaunchedEffect(pendingDeletionIds) {
        // Undo or commit empties the set, which restarts this effect, and an empty set shows
        // nothing.
        if (pendingDeletionIds.isEmpty()) return@LaunchedEffect
        // The count is both the plural selector and the format argument. For example, 3 ids pick
        // the plural form for 3 and fill in "3". The action label is uppercased with the default
        // locale.
        val result = snackbarHostState.showSnackbar(
            message = context.resources.getQuantityString(
                R.plurals.pending_time_entry_deletion_message,
                pendingDeletionIds.size,
                pendingDeletionIds.size
            ),
            actionLabel = context.getString(R.string.undo_snackbar_action).uppercase(Locale.getDefault()),
            duration = SnackbarDuration.Long
        )
        // showSnackbar suspends until the user taps undo or the snackbar is dismissed. The
        // committed ids are the ones this run was keyed on.
        when (result) {
            SnackbarResult.ActionPerformed -> timerStore.dispatch(TimeEntriesLogAction.UndoButtonTapped)
            SnackbarResult.Dismissed -> timerStore.dispatch(TimeEntriesLogAction.CommitDeletion(pendingDeletionIds))
        }
    }

    // This dispatch happens once each time the display state turns into AskingImpression, not on
    // every recomposition.
    ConditionallyRunEffect(userRating == RatingViewDisplayState.AskingImpression) {
        userRatingStore.dispatch(UserRatingAction.ImpressionAsked)
    }

    ConditionallyRunEffect(
        userRatingRequired
    ) {
        // The store is told first, then the store page is opened.
        userRatingStore.dispatch(UserRatingAction.RatingIntentFired)
        askForRating(context)
    }

    // When a sync ends while the spinner shows, the spinner is cleared. A toast appears only for
    // OfflineModeDetected. For example, Syncing followed by a success result clears the spinner
    // with no toast, while a result received without any pull does nothing.
    DisposableEffect(syncProgress) {
        if (syncProgress !is SyncResult.Syncing
            && swipeToRefreshState.isRefreshing
        ) {
            setSwipedToRefresh(false)
            if (syncProgress is SyncResult.OfflineModeDetected) {
                Toast.makeText(context, R.string.offline_error, Toast.LENGTH_SHORT).show()
            }
        }
        // The effect needs no cleanup; DisposableEffect is used only to rerun on the key.
        onDispose {}
    }

    // Keyed on the boolean, this reruns only when the list crosses the top, not on every scrolled
    // pixel. The toolbar is flat at the top and raised to 4.dp otherwise.
    DisposableEffect(listState.isAtTop) {
        toolbarElevation = if (listState.isAtTop) {
            0.dp
        } else {
            4.dp
        }
        onDispose {}
    }

    // This is the store-to-pager direction. The scroll is skipped while the pager reports zero
    // pages.
    LaunchedEffect(isOnPomodoroPage) {
        if (pagerState.pageCount > 0) {
            pagerState.animateScrollToPage(if (isOnPomodoroPage) 1 else 0)
        }
    }
    // Reports every page change to the time entries store
    LaunchedEffect(pagerState) {
        // snapshotFlow emits only when currentPage changes. The dispatched flag then matches the
        // store's value, and distinctUntilChanged on isOnPomodoroPage keeps the two effects from
        // looping.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            timerStore.dispatch(TimeEntriesLogAction.SetPomodoroPageSelected(page == 1))
        }
    }
}

/**
 * Both the index and the offset must be 0. For example, item 0 scrolled by 12 px counts as not at
 * the top.
 */
private val LazyListState.isAtTop: Boolean
    get() = firstVisibleItemIndex == 0 && firstVisibleItemScrollOffset == 0

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun TimerTabs(
    pagerState: PagerState,
    visibleHints: Set<OnboardingHint>,
    onboardingDispatcher: (OnboardingAction) -> Unit,
    scope: CoroutineScope = rememberCoroutineScope()
) {

    // The pomodoro tooltip renders only while its hint is in the active set.
    val pomodoroHintIsVisible =
        visibleHints.contains(OnboardingHint.Tooltip.SwitchToPomodoro)


    val density = LocalDensity.current

    // The offset moves the popup 50.dp left and 48.dp down, converted to pixels. At density 2.0
    // this gives (-100, 96).
    val onboardingPopupOffset = IntOffset(
        x = -density.run { 50.dp.roundToPx() },
        y = density.run { 48.dp.roundToPx() }
    )
    // The selected tab and the indicator both follow the pager's current page, including mid-swipe
    // through pagerTabIndicatorOffset.
    TabRow(selectedTabIndex = pagerState.currentPage,
        backgroundColor = TogglTheme.colors.surfaces.background,
        indicator = { tabPositions: List<TabPosition> ->
            TabRowDefaults.Indicator(
                Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
                color = TogglTheme.colors.accent._100
            )
        }) {
        // Tab taps only animate the pager; the store then learns of the change through the
        // snapshotFlow effect.
        Tab(selected = pagerState.currentPage == 0, onClick = {
            scope.launch {
                pagerState.animateScrollToPage(0)
            }
        }, text = { Text("TIME ENTRIES") })

        // The Box wraps the pomodoro tab so the tooltip popup is positioned relative to that tab.
        Box {
            Tab(selected = pagerState.currentPage == 1, onClick = {
                scope.launch {
                    pagerState.animateScrollToPage(1)
                }
            }, text = { Text("POMODORO") })

            if (pomodoroHintIsVisible) {
                // The tooltip is 70% of the available width, capped at 284.dp.
                val modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .widthIn(max = 284.dp)
                OnboardingHintTooltipPopup(
                    popupAlignment = Alignment.TopEnd,
                    onboardingHint = OnboardingHint.Tooltip.SwitchToPomodoro,
                    extraOffsetCalculator = { onboardingPopupOffset },
                    arrowAlignment = Alignment.TopEnd,
                    defaultOnboardingHintModifier = modifier,
                    onboardingDispatcher = onboardingDispatcher
                )
            }
        }

    }
}

/**
 * The effect runs when shouldRun is true on first composition or turns from false to true. Turning
 * back to false only disposes the effect, and staying true across recompositions does not run it
 * again.
 */
@Composable
fun ConditionallyRunEffect(shouldRun: Boolean, effect: () -> Unit) = DisposableEffect(
    key1 = shouldRun
) {
    if (shouldRun) effect()
    onDispose { }
}

@Composable
private fun TimerTopBar(
    showManualModeAction: Boolean,
    elevation: Dp,
    onAddTapped: () -> Unit,
    onSettingsTapped: () -> Unit,
    onboardingDispatcher: (OnboardingAction) -> Unit,
    visibleHints: Set<OnboardingHint>,
    isApiDegraded: Boolean,
) {
    // The manual-mode tooltip appears only while its hint is active and the add action is shown.
    val manualModeHintIsVisible =
        visibleHints.contains(OnboardingHint.Tooltip.AddTimeEntriesManually)

    val uiColor = colorResource(id = R.color.ui)
    val buttonStyle = Modifier.size(22.dp)

    val density = LocalDensity.current
    // The offset shifts the popup 2.dp left and down by AppBarHeight minus 8.dp, in pixels for the
    // current density.
    val manualModePopupOffset = IntOffset(
        x = -density.run { 2.dp.roundToPx() },
        y = density.run { (AppBarHeight - 8.dp).roundToPx() }
    )
    // extraElement is BadApiIndicator only while the API is degraded, and null otherwise.
    TogglTopBar(
        titleResId = R.string.timer,
        elevation = elevation,
        actions = {
            if (showManualModeAction) {
                // The Box anchors the tooltip popup to the add button.
                Box {
                    IconButton(onClick = onAddTapped) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_add),
                            contentDescription = stringResource(id = R.string.add),
                            tint = uiColor,
                            modifier = buttonStyle
                        )
                    }

                    if (manualModeHintIsVisible) {
                        // The tooltip is 80% of the available width, capped at 300.dp.
                        val modifier = Modifier
                            .fillMaxWidth(0.8f)
                            .widthIn(max = 300.dp)
                        OnboardingHintTooltipPopup(
                            popupAlignment = Alignment.TopEnd,
                            onboardingHint = OnboardingHint.Tooltip.AddTimeEntriesManually,
                            extraOffsetCalculator = { manualModePopupOffset },
                            arrowAlignment = Alignment.TopEnd,
                            defaultOnboardingHintModifier = modifier,
                            onboardingDispatcher = onboardingDispatcher
                        )
                    }
                }
            }
            IconButton(onClick = onSettingsTapped) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_navigation_settings),
                    contentDescription = stringResource(id = R.string.settings),
                    tint = uiColor,
                    modifier = buttonStyle
                )
            }
        },
        extraElement = if (isApiDegraded) {
            { BadApiIndicator() }
        } else null
    )
}

/**
 * The market: scheme is tried first. If no activity handles it, the web store URL for the same
 * package is opened instead.
 */
private fun askForRating(context: Context) {
    try {
        executeRatingIntent(context, "market://details?id=${context.packageName}")
    } catch (exception: ActivityNotFoundException) {
        val url = "http://play.google.com/store/apps/details?id=${context.packageName}"
        executeRatingIntent(context, url)
    }
}

/**
 * The flags open the store in a new, separate task that is kept out of history.
 */
private fun executeRatingIntent(context: Context, url: String) {
    val uri = Uri.parse(url)
    val goToMarket = Intent(Intent.ACTION_VIEW, uri).apply {
        addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
    }
    // startActivity throws ActivityNotFoundException when nothing can handle the URI, which is the
    // exception askForRating catches.
    context.startActivity(goToMarket)
}
