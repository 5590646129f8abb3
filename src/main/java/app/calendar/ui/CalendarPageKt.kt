/*
 * Draws a day calendar as a horizontal pager of pages with a vertically draggable, pinch-zoomable
 * hour grid, and reports date changes through a SectionsReceiverLambda. CalendarPageScreen
 * collects the view model's state and passes it to CalendarPage, which forwards the fields to
 * CalendarPageContent and starts its one-shot and lifecycle effects. Inside CalendarPageContent,
 * one float drag offset is shared by the scrollable state, the zoom gesture, the menu-close effect
 * and every page, and it is kept between minContentOffset and zero. Changes in the page index
 * become day offsets from the last reported date and go out through onDayChanged, while a new
 * selectedPage animates the pager.
 */
package app.calendar.ui

import app.settings.sections.SectionsReceiverLambda
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.overscroll
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import calendarstate.CalendarPageViewModel
import calendar.slide.CalendarPageViewState
import components.bindCalendarDay
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.state2.CalendarStateSavers
import locals.LocalTimerEvents
import modifiers.calendarSurface
import scrolling.PagerNestedScrollConnection
import app.sync.ui.SyncStatus
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess
import time.TimeService
import viewstate.collectViewState
import java.time.LocalDate
import java.time.OffsetDateTime
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Pushes the current date to the selector when the screen comes back to the foreground on a
 * different day than the one last pushed.
 */
@Composable
fun LaunchCalendarEffects(selector: SectionsReceiverLambda) {
    val timeService: TimeService = CalendarStateSavers.defaultSaver.current
    // Holds the last date pushed, starting at today on first composition, so resuming on the same
    // day sends nothing.
    val selectedSelector = remember { mutableStateOf(timeService.today()) }
    val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
    // Copies the lifecycle state into Compose state so the keyed LaunchedEffect below can restart
    // on it.
    var lifecycleState by remember { mutableStateOf(lifecycleOwner.lifecycle.currentState) }
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event -> lifecycleState = event.targetState }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // Keyed on the observed lifecycle state, so it re-runs whenever the lifecycle moves to a new
    // state.
    LaunchedEffect(lifecycleState) {
        // Acts only once RESUMED; for example, resuming after midnight gives a today that differs
        // from the stored date, so the selector gets the new day once and the stored value is
        // updated.
        if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            val today = timeService.today()
            if (today != selectedSelector.value) {
                selectedSelector.value = today
                selector.selector(today)
            }
        }
    }
}
/**
 * Entry point that gets its view model from Hilt, renders the page and shows SyncStatus for any
 * confirmable action, which is dismissed through the view model.
 */
@Composable
fun CalendarPageScreen(viewModel: CalendarPageViewModel = hiltViewModel()) {
    val viewState by collectViewState(viewModel)
    CalendarPage(viewState, SectionsReceiverLambda(viewModel))
    SyncStatus(viewState.confirmableAction, { viewModel.onConfirmableActionDismissed() })
}


// 🎨 UI Rendering
@Composable
fun CalendarPage(
    calendarPageViewState: CalendarPageViewState,
    selector: SectionsReceiverLambda
) {
    val onDayChanged: (LocalDate) -> Unit = { date ->
        selector.selector(date)
    }
    // May be null, and CalendarPageContent draws nothing until a page is known.
    val page: Int? = calendarPageViewState.selectedPage

    CalendarPageContent(
        selectedPage = page,
        rootPageDateReference = calendarPageViewState.rootPageDateReference,
        selectedDate = calendarPageViewState.selectedDate,
        isContextualMenuOpen = calendarPageViewState.isContextualMenuOpen,
        onDayChanged = onDayChanged
    )
    // The Unit key makes this run once each time CalendarPage enters composition, not on every
    // state update.
    LaunchedEffect(Unit) {
        selector.onCalendarPageShown()
    }
    LaunchCalendarEffects(selector)

}

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun CalendarPageContent(
    selectedPage: Int?,
    rootPageDateReference: OffsetDateTime,
    selectedDate: LocalDate,
    isContextualMenuOpen: Boolean,
    onDayChanged: (LocalDate) -> Unit
) {
    // Returning before any remember call means the pager's initial page comes from the first
    // non-null selectedPage.
    if (selectedPage == null) {
        return
    }

    // Pinch zoom multiplies this value, and the grid is 24 of these tall, so 46dp gives 1104dp
    // before vertical padding.
    var hourHeight by remember { mutableStateOf(46.dp) }
    val isInteracting by LocalTimerEvents.current.isInteracting.collectAsState()
    // The page count is Int.MAX_VALUE, so only relative page steps carry meaning for dates.
    val pagerState = rememberPagerState(initialPage = selectedPage) { Int.MAX_VALUE }
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())

    Column(
        modifier = Modifier
            .fillMaxSize()
            .testTag("CalendarPage")
            .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top))
    ) {
        val topBarOffset by CalendarStateSavers.sliderSaver.current.offset.collectAsState(initial = 0f)
        val dragState = remember { mutableFloatStateOf(0f) }
        val contentHeight = remember { mutableFloatStateOf(0f) }
        val viewportHeight = remember { mutableIntStateOf(0) }
        // Lowest allowed drag offset; with topBarOffset 0 and a viewport of 800px, content can
        // move up to -800.
        val minContentOffset = remember { derivedStateOf { topBarOffset - viewportHeight.intValue } }
        // Clamps the running offset and returns only the part actually consumed, so the rest can
        // go to the overscroll effect; from -790 with delta -30 and minimum -800, the offset ends
        // at -800 and -10 is returned.
        val scrollableState = rememberScrollableState { delta: Float ->
            val previous = dragState.floatValue
            val updated = (previous + delta).coerceIn(minContentOffset.value, 0f)
            dragState.floatValue = updated
            updated - previous
        }
        // True while the grid scrolls, while a timer interaction runs or while the contextual menu
        // is open; only then is PagerNestedScrollConnection attached to the pager.
        val isCurrentDay = scrollableState.isScrollInProgress || isInteracting || isContextualMenuOpen
        bindCalendarDay(null, null, isCurrentDay, scrollBehavior)
        CompositionLocalProvider(CalendarDefaults.dayCalendarLocal provides {}) {
            val overscrollEffect = ScrollableDefaults.overscrollEffect()
            val surfaceModifier = Modifier
                .background(ThemeColorsAccess.current().backgrounds.primary, RectangleShape)
                .calendarSurface()
            // The layout step stores the constraint's max height and the measured height on every
            // measure, so the clamp limits and the pages follow size changes.
            val pagerModifier = (if (isCurrentDay) surfaceModifier.nestedScroll(PagerNestedScrollConnection) else surfaceModifier)
                .testTag("CalendarDayPager")
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    viewportHeight.intValue = constraints.maxHeight
                    contentHeight.floatValue = placeable.height.toFloat()
                    layout(placeable.width, placeable.height) { placeable.placeRelative(0, 0) }
                }
                .overscroll(overscrollEffect)
                .nestedScroll(scrollBehavior.nestedScrollConnection)
                .scrollable(scrollableState, Orientation.Vertical, overscrollEffect = overscrollEffect)
                .padding(vertical = SpacingTokens.regular)
                .height(hourHeight * 24)
                .offset { IntOffset(0, dragState.floatValue.roundToInt()) }
                .pointerInput(Unit) {
                    // Only the zoom factor is used; the offset is clamped again afterwards so that
                    // it stays within the allowed range.
                    detectTransformGestures { _, _, zoom, _ ->
                        hourHeight *= zoom
                        dragState.floatValue = dragState.floatValue.coerceIn(minContentOffset.value, 0f)
                    }
                }
            // Each page gets the measured content height, the shared pager and scroll states, and
            // the current hour height and drag offset.
            HorizontalPager(state = pagerState, modifier = pagerModifier) { page ->
                CalendarRootPageContent(
                    page,
                    contentHeight.floatValue,
                    rootPageDateReference,
                    pagerState,
                    scrollableState,
                    hourHeight,
                    dragState.floatValue
                )
            }
        }
        // Once the menu is closed, pull the content back if it was left scrolled past the viewport
        LaunchedEffect(isContextualMenuOpen, viewportHeight) {
            // Waits 300ms before checking, and a change of either key cancels the pending run
            // before it acts.
            delay(300L)
            if (!isContextualMenuOpen) {
                if (dragState.floatValue < -viewportHeight.intValue && isActive) {
                    scrollableState.scrollBy(viewportHeight.intValue - abs(dragState.floatValue))
                }
            }
        }
    }

    // Seeded once from the first selectedDate and then changed only by the page collector below;
    // later selectedDate values do not reset it.
    val selectedSelector = remember { mutableStateOf(selectedDate) }
    // Each page step moves the selected date by the same number of days
    LaunchedEffect(pagerState) {
        // Records the page the stored date belongs to; each index is compared against it.
        var previousPage = pagerState.currentPage
        snapshotFlow { pagerState.currentPage }
            .collect { index ->
                val diff = abs(previousPage - index).toLong()
                val date = when {
                    previousPage > index -> selectedSelector.value.minusDays(diff)
                    previousPage < index -> selectedSelector.value.plusDays(diff)
                    else -> null
                }
                // An equal index yields null, so neither the stored page nor the date changes and
                // nothing is reported.
                if (date != null) {
                    selectedSelector.value = date
                    previousPage = index
                    onDayChanged(date)
                }
            }
    }

    // Runs again for each new selectedPage, and the scroll that follows passes through the page
    // collector above, which reports the resulting date.
    LaunchedEffect(selectedPage) {
        pagerState.animateScrollToPage(selectedPage)
    }

}
