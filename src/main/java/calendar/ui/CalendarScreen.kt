/*
 * Renders the calendar's day header and a swipeable week strip inside a titled EmptyState screen,
 * with onboarding hints in its actions slot. bindCalendarDay reads view state from two Hilt view
 * models, takes the time service and duration formatter from composition locals, and passes all of
 * it to renderDayWithHints, which stacks the header above the pager. The header shows either a
 * fixed day total or a label that DurationTicker refreshes while an entry runs. Day taps, week
 * swipes and hint actions all go back through one CalendarDayActionReference callback into
 * CalendarHeadersStoreViewModel.
 */
package calendar.ui

import D0.y2_2
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.R
import app.store.collectViewState
import app.timeentry2.DurationFormat
import app.timer.DurationTicker
import app.timer.formatElapsedDuration
import app.ui.components.EmptyState
import app.ui.components.Gap
import app.ui.locals.LocalDurationFormatter
import app.ui.locals.LocalTimeService
import app.ui.modifier.NoScrollNestedScrollConnection
import app.ui.modifier.applyIf
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess
import com.weltera.common.feature.formatting.DurationFormatter
import calendar.calendarday.domain.CalendarDayAction
import calendar.headers.CalendarDayHeader
import calendar.headers.CalendarHeadersStoreViewModel
import calendar.headers.DatePickerViewModel
import calendar.headers.VisibleDate
import java.util.Locale
import onboarding.ComposeHints
import onboarding.OnboardingHintViewModel
import onboardingui.OnboardingStoreViewModel
import time.TimeService

/**
 * Single callback type shared by the header, the week strip and the onboarding hints, so they all
 * feed the same store.
 */
typealias CalendarDayActionReference = (CalendarDayAction) -> Unit

@Composable
fun bindCalendarDay(
    calendarHeadersStoreViewModel: CalendarHeadersStoreViewModel = hiltViewModel(),
    onboardingStoreViewModel: OnboardingStoreViewModel = hiltViewModel(),
    isVisible: Boolean,
    timerEventHandler: y2_2,
) {
    // Both states are read through property delegation, so a new value from either store
    // recomposes everything below with fresh data.
    val viewState by calendarHeadersStoreViewModel.collectViewState()
    val onboardingViewState by onboardingStoreViewModel.collectViewState()
    // The onboarding store supplies only which hints are active; hint actions are sent through
    // calendarHeadersStoreViewModel::send like every other action.
    renderDayWithHints(
        dayState = viewState.calendarDayHeaderViewModel,
        datePicker = viewState.datePickerViewModel,
        sendCalendarDayAction = calendarHeadersStoreViewModel::send,
        timeService = LocalTimeService.current,
        durationFormatter = LocalDurationFormatter.current,
        durationFormat = viewState.durationFormat,
        isVisible = isVisible,
        visibleHints = onboardingViewState.loadedActiveOnboardingHints,
        timerEventHandler = timerEventHandler,
    )
}

/**
 * Stateless layout: the item slot puts the day header above the week pager, the actions slot shows
 * the active hints, and isVisible and timerEventHandler pass straight through.
 */
@Composable
fun renderDayWithHints(
    dayState: CalendarDayHeader,
    datePicker: DatePickerViewModel,
    sendCalendarDayAction: CalendarDayActionReference,
    timeService: TimeService,
    durationFormatter: DurationFormatter,
    durationFormat: DurationFormat,
    isVisible: Boolean,
    visibleHints: Set<OnboardingHintViewModel>,
    timerEventHandler: y2_2,
) = EmptyState(
    title = R.string.calendar_title,
    backgroundColor = ThemeColorsAccess.defaultColors().background.secondary,
    actions = {
        ComposeHints(
            activeHints = visibleHints,
            triggerOnboardingAction = sendCalendarDayAction,
        )
    },
    item = {
        renderDayState(
            viewModel = dayState,
            timeService = timeService,
            durationFormatter = durationFormatter,
            durationFormat = durationFormat,
        )
        WeekStripePager(
            viewModel = datePicker,
            isVisible = isVisible,
            sendCalendarDayAction = sendCalendarDayAction,
        )
    },
    timerEventHandler = timerEventHandler
)

@Composable
fun renderDayState(
    viewModel: CalendarDayHeader,
    timeService: TimeService,
    durationFormatter: DurationFormatter,
    durationFormat: DurationFormat,
)  {
    // The trailing let {} makes the when an expression, so the compiler rejects it unless every
    // CalendarDayHeader subtype has a branch; adding a subtype forces a new case here.
    when (viewModel) {
        is CalendarDayHeader.StoppedDay ->
            DayHeader(
                day = viewModel.dayLabel,
                duration = viewModel.hoursSumLabel,
            )
        is CalendarDayHeader.DayWithRunningTimeEntry ->
            TimeEntryDetail(
                viewModel = viewModel,
                timeService = timeService,
                durationFormatter = durationFormatter,
                durationFormat = durationFormat,
            )
    }.let {}
}

/**
 * SpaceBetween puts the day label at the left edge and the duration at the right, and both texts
 * share colour, size and weight so they read as one line.
 */
@Composable
fun DayHeader(day: String, duration: String) =
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = SpacingTokens.space16, vertical = SpacingTokens.space8,
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // Only the day label is uppercased; the duration string is shown exactly as the caller
        // formatted it.
        val dayCount = day.uppercase()
        Text(
            text = dayCount,
            color = ThemeColorsAccess.defaultColors().content.secondary,
            fontSize = 13.sp,
            fontWeight = FontWeight.J,
        )
        Text(
            text = duration,
            color = ThemeColorsAccess.defaultColors().content.secondary,
            fontSize = 13.sp,
            fontWeight = FontWeight.J,
        )
    }

@Composable
fun TimeEntryDetail(
    viewModel: CalendarDayHeader.DayWithRunningTimeEntry,
    timeService: TimeService,
    durationFormatter: DurationFormatter,
    durationFormat: DurationFormat,
) {
    // Holds the running entry's start time, not the current time; subtracting the day's total
    // without the running entry moves it earlier. Example: an entry started at 10:00 with 2 h
    // already logged gives 08:00, and the same shifted instant feeds both the first label and the
    // ticker so they agree.
    val now = viewModel.runningTimeEntryStartTime
    val elapsedMillis = viewModel.durationWithoutRunningTimeEntry
    // Has no remember keys, so it is computed once on first composition; after that the label
    // changes only when DurationTicker calls setDurationLabel.
    val (durationLabel, setDurationLabel) = remember {
        mutableStateOf(
            formatElapsedDuration(
                now.minus(elapsedMillis),
                null,
                durationFormat,
                timeService,
                durationFormatter,
            )
        )
    }

    // Reuses DayHeader, so a running day looks like a stopped one except that its duration is
    // live.
    DayHeader(day = viewModel.dayLabel, duration = durationLabel)
    // Keeps the label in sync while the time entry is running.
    DurationTicker(
        startTime = now.minus(elapsedMillis),
        durationFormat = durationFormat,
        onDurationChanged = setDurationLabel,
        timeService = timeService,
        durationFormatter = durationFormatter,
    )
}

@Composable
fun WeekStripePager(
    viewModel: DatePickerViewModel,
    isVisible: Boolean,
    sendCalendarDayAction: (CalendarDayAction) -> Unit,
) {
    // The page count is a lambda, so the pager follows changes in weeks.size without recreating
    // its state.
    val pagerState = rememberPagerState { viewModel.weeks.size }
    // The last page that was either reported to the store or scrolled to by code; it starts at the
    // pager's initial page, so the first snapshotFlow value is not reported as a swipe.
    val currentPage = remember { mutableIntStateOf(pagerState.currentPage) }
    // Becomes true only through the lambda handed in with the pager modifier; until then the
    // selected-page effect below does nothing.
    val (isLaidOut, setLaidOut) = remember { mutableStateOf(false) }
    // The labels are pinned to the top and the pager to the bottom of the same Box, so they
    // overlap; the gap at the top of each DayCell keeps the numbers clear of the labels.
    Box {
        WeekdayHeaderLabels(datePicker = viewModel)
        // NoScrollNestedScrollConnection is attached only while the screen is not visible; the
        // test tag lets UI tests find the pager.
        HorizontalPager(
            state = pagerState,
            modifier = androidx.compose.ui.layout.c_2.a(
                Modifier
                    .align(Alignment.BottomCenter)
                    .testTag("WeekStripePager")
                    .applyIf(!isVisible) { nestedScroll(NoScrollNestedScrollConnection) },
                { setLaidOut(true) },
            ),
        ) { page ->
            Row(modifier = Modifier.fillMaxWidth()) {
                // Each page renders one week's VisibleDate list as equally weighted cells, so a
                // seven-date week splits the width into seven columns.
                viewModel.weeks[page].forEach { visibleDate ->
                    DayCell(
                        visibleDate = visibleDate,
                        datePicker = viewModel,
                        isVisible = isVisible,
                        onClick = sendCalendarDayAction,
                    )
                }
            }
        }
    }
    // Reports the week the user swiped to.
    LaunchedEffect(pagerState) {
        // Emits the current page at start and on each change; the comparison with currentPage
        // filters out both the initial value and scrolls made by code.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            if (page != currentPage.intValue) {
                currentPage.intValue = page
                sendCalendarDayAction(CalendarDayAction.WEEK_CHANGED(page))
            }
        }
    }
    // Moves the pager to the selected week once it has been laid out.
    LaunchedEffect(viewModel.selectedPage, isLaidOut) {
        // Runs again whenever selectedPage or isLaidOut changes, and does nothing if the pager
        // already shows the selected page.
        if (isLaidOut && pagerState.currentPage != viewModel.selectedPage) {
            // Set before scrolling, so the collector above sees a matching page and does not send
            // WEEK_CHANGED back. Example: selectedPage is 3 while the pager shows 5, so
            // currentPage becomes 3, the pager scrolls to 3, the flow emits 3 and nothing is sent.
            currentPage.intValue = viewModel.selectedPage
            pagerState.scrollToPage(viewModel.selectedPage)
        }
    }
}

@Composable
fun RowScope.DayCell(
    visibleDate: VisibleDate,
    datePicker: DatePickerViewModel,
    isVisible: Boolean,
    onClick: CalendarDayActionReference,
) {
    val selectedDay = datePicker.selectedDay
    // The checks run in order: an unselectable date is Disabled even when it matches the selected
    // day, and a selected date that is also today becomes TodaySelected, not Selected or Today.
    val state = if (!visibleDate.isSelectable) {
        DayCellState.Disabled
    } else if (visibleDate.date.dayOfYear == selectedDay.dayOfYear) {
        if (visibleDate.isToday) DayCellState.TodaySelected else DayCellState.Selected
    } else if (visibleDate.isToday) {
        DayCellState.Today
    } else {
        DayCellState.Enabled
    }

    // The circle uses the same day match as above but ignores isSelectable, so a disabled selected
    // day still gets the content.selection fill; only TodaySelected uses the accent colour.
    val backgroundModifier = if (visibleDate.date.dayOfYear == datePicker.selectedDay.dayOfYear) {
        Modifier.background(
            color = if (state == DayCellState.TodaySelected) {
                ThemeColorsAccess.defaultColors().accent.secondary
            } else {
                ThemeColorsAccess.defaultColors().content.selection
            },
            shape = CircleShape,
        )
    } else {
        Modifier
    }

    // Weighted 1f like the weekday label columns, so each number sits under its label; the gap
    // below is the 12 sp label height in dp plus 8 dp, which is 20 dp at font scale 1.
    Column(
        modifier = Modifier.weight(1f),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Lines the day numbers up below the weekday labels.
        Gap(Modifier.height(with(LocalDensity.current) { 12.sp.toDp() } + 8.dp))
        // Taps are enabled only for selectable dates and are dropped while isVisible is false, so
        // a hidden screen sends no DATE_SELECTED; the background comes after clickable, so the
        // circle fills the 34 dp box.
        Box(
            modifier = Modifier
                .size(34.dp)
                .clickable(
                    enabled = visibleDate.isSelectable,
                    onClick = {
                        if (isVisible) onClick(CalendarDayAction.DATE_SELECTED(visibleDate.date))
                    }
                )
                .then(backgroundModifier),
        ) {
            // Today-selected gets white text on the accent circle, while today alone gets
            // accent-coloured text with no circle.
            val textColor = when (state) {
                DayCellState.Disabled -> ThemeColorsAccess.defaultColors().content.disabled
                DayCellState.Enabled -> ThemeColorsAccess.defaultColors().content.primary
                DayCellState.Today -> ThemeColorsAccess.defaultColors().accent.secondary
                DayCellState.Selected -> ThemeColorsAccess.defaultColors().content.secondary
                DayCellState.TodaySelected -> Color.White
            }
            // Disabled keeps the base style with only the font family set; every other state also
            // sets a weight and an explicit normal font style.
            var textStyle = TextStyle.Default.copy(fontFamily = FontFamily.A)
            textStyle = when (state) {
                DayCellState.Disabled -> textStyle
                DayCellState.Enabled, DayCellState.Today ->
                    textStyle.copy(fontWeight = FontWeight.Medium, fontStyle = FontStyle.Normal)
                DayCellState.Selected, DayCellState.TodaySelected ->
                    textStyle.copy(fontWeight = FontWeight.J, fontStyle = FontStyle.Normal)
            }
            Text(
                text = visibleDate.dateLabel,
                modifier = Modifier.align(Alignment.Center),
                color = textColor,
                fontSize = 15.sp,
                style = textStyle,
            )
        }
    }
}

@Composable
fun BoxScope.WeekdayHeaderLabels(datePicker: DatePickerViewModel) {
    // NARROW gives the shortest weekday form in the device's default locale, for example "M" for
    // Monday in English.
    val style = java.time.format.TextStyle.NARROW
    Row(
        modifier = Modifier.align(Alignment.TopCenter),
    ) {
        // The index in the test tag lets tests address each column, and the 1f weights match the
        // DayCell column widths below.
        datePicker.weekHeaderLabels.forEachIndexed { index, day ->
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = day.getDisplayName(style, Locale.getDefault()),
                    modifier = Modifier.testTag("WeekdayLabel#$index"),
                    color = ThemeColorsAccess.defaultColors().content.primary,
                    fontSize = 12.sp,
                )
            }
        }
    }
}
