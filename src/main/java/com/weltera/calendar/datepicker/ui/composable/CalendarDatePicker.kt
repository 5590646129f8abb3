/*
 * Builds the calendar screen's top bar, which holds a settings button, a summary of the selected
 * day's tracked time, and a pageable week strip for picking a date. The store-bound
 * CalendarDatePicker maps two stores' state flows through selectors into nullable view models and
 * collects them as Compose state. It then passes them, with the store's dispatch, to the stateless
 * overload, which draws only the sections whose model has arrived. User actions go back as
 * CalendarAction values through that dispatcher. The week slider keeps the pager page and the
 * store's selected week in step both ways, using a remembered page to tell swipes apart from
 * scrolls the store asked for.
 */
package com.weltera.calendar.datepicker.ui.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import app.calendar.action.CalendarAction
import app.destination.Destination
import app.selection.SwipeDirection
import calendar.datepicker.DatePickerSelector
import calendar.datepicker.DayHeaderSelector
import calendar.headers.CalendarDayHeader as CalendarDayHeaderViewModel
import calendar.headers.DatePickerViewModel
import calendar.headers.VisibleDate
import com.weltera.calendar.R
import com.weltera.calendar.calendarday.ui.CalendarDayStoreViewModel
import com.weltera.calendar.datepicker.ui.CalendarDatePickerStoreViewModel
import com.weltera.common.feature.compose.common.TogglTopBar
import com.weltera.common.feature.compose.common.timer.formattedDuration
import com.weltera.common.feature.compose.common.timer.UpdateDurationEffect
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.common.feature.formatting.DurationFormatter
import time.TimeService
import app.timeentry2.DurationFormat
import java.time.LocalDate
import java.time.format.TextStyle
import kotlinx.coroutines.flow.map
import java.util.Locale

@Composable
fun CalendarDatePicker(
    datePickerStore: CalendarDatePickerStoreViewModel,
    calendarDayStore: CalendarDayStoreViewModel,
    datePickerSelector: DatePickerSelector,
    dayHeaderSelector: DayHeaderSelector,
    timeService: TimeService,
    durationFormatter: DurationFormatter
) {
    // The mapped flow is remembered per store and selector pair, so it is not rebuilt on every
    // recomposition. Collecting with a null initial value means the header is null until the first
    // emission, and the summary stays hidden until then.
    val calendarDayHeaderViewModel by remember(calendarDayStore, dayHeaderSelector) {
        calendarDayStore.state.map<_, CalendarDayHeaderViewModel?> { dayHeaderSelector.execute(it) }
    }.collectAsState(null)
    // Same pattern for the week strip: it stays hidden until the store's first state passes
    // through the selector.
    val calendarDatePickerViewModel by remember(datePickerStore, datePickerSelector) {
        datePickerStore.state.map<_, DatePickerViewModel?> { datePickerSelector.execute(it) }
    }.collectAsState(null)
    // The Classic format is used until the store emits the user's preferences.
    val durationFormat by datePickerStore.state.map { it.userPreferences.durationFormat }.collectAsState(DurationFormat.Classic)
    // Input starts disabled until the store emits, so taps and scrolls made before then are
    // ignored. It stays disabled while a calendar item is selected and its contextual menu is open.
    val userInputIsEnabled by calendarDayStore.state.map { state -> state.backStack.none { it is Destination.ContextualMenu } }.collectAsState(false)

    // Passing the store's dispatch as the dispatcher sends every action from the UI to
    // datePickerStore.
    CalendarDatePicker(
        calendarDayHeaderViewModel,
        calendarDatePickerViewModel,
        datePickerStore::dispatch,
        timeService,
        durationFormatter,
        durationFormat,
        userInputIsEnabled
    )
}

/**
 * Stateless overload that reads no store; everything it draws or sends comes through its
 * parameters.
 */
@Composable
fun CalendarDatePicker(
    dayHeaderViewModel: CalendarDayHeaderViewModel?,
    datePickerViewModel: DatePickerViewModel?,
    datePickerDispatcher: (CalendarAction) -> Unit,
    timeService: TimeService,
    durationFormatter: DurationFormatter,
    durationFormat: DurationFormat,
    userInputIsEnabled: Boolean
) {
    TogglTopBar(
        titleResId = R.string.calendar,
        actions = {
            IconButton(
                onClick = { datePickerDispatcher(CalendarAction.OpenSettingsButtonTapped) }
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_navigation_settings),
                    contentDescription = stringResource(id = R.string.calendar_settings)
                )
            }
        },
        extraElement = {
            Column(modifier = Modifier.padding(bottom = grid_1)) {
                // A null header model omits the summary row, and the week strip moves up in the
                // column.
                if (dayHeaderViewModel != null) {
                    CalendarDaySummary(
                        dayHeaderViewModel,
                        timeService,
                        durationFormatter,
                        durationFormat
                    )
                }
                // The week strip is omitted until its view model exists, so the pager is never
                // built without a weeks list.
                if (datePickerViewModel != null) {
                    CalendarWeekSlider(
                        datePickerViewModel,
                        userInputIsEnabled,
                        datePickerDispatcher
                    )
                }
            }
        }
    )
}

@Composable
fun CalendarDaySummary(
    viewModel: CalendarDayHeaderViewModel,
    timeService: TimeService,
    durationFormatter: DurationFormatter,
    durationFormat: DurationFormat
) {
    // A day with a running entry gets a live-ticking total, while a stopped day shows the fixed
    // label already formatted in the view model.
    when (viewModel) {
        is CalendarDayHeaderViewModel.DayWithRunningTimeEntry -> {
            RunningCalendarDaySummary(viewModel, timeService, durationFormatter, durationFormat)
        }
        is CalendarDayHeaderViewModel.StoppedDay -> {
            CalendarDaySummary(viewModel.dayLabel, viewModel.hoursSumLabel)
        }
    }
}

@Composable
fun RunningCalendarDaySummary(viewModel: CalendarDayHeaderViewModel.DayWithRunningTimeEntry, timeService: TimeService, durationFormatter: DurationFormatter, durationFormat: DurationFormat) {
    // The initial text is computed only on first composition, because remember has no keys; after
    // that only setDuration changes it. The start is moved back by the day's other tracked time,
    // so the elapsed time counted from it includes that time. For example, an entry started at
    // 10:00 on a day with 2h already tracked gives 08:00, and at 10:30 the total reads 2h30m.
    val (duration, setDuration) = remember {
        mutableStateOf(
            formattedDuration(
                viewModel.runningTimeEntryStartTime.minus(viewModel.durationWithoutRunningTimeEntry),
                null,
                durationFormat,
                timeService,
                durationFormatter
            )
        )
    }
    // Shows the same label layout as a stopped day, with the duration text that the effect below
    // keeps current.
    CalendarDaySummary(viewModel.dayLabel, duration)
    // Uses the same shifted start as the initial value, so the first tick continues from the text
    // already shown.
    UpdateDurationEffect(
        startTime = viewModel.runningTimeEntryStartTime.minus(viewModel.durationWithoutRunningTimeEntry),
        durationFormat = durationFormat,
        setElapsedDuration = setDuration,
        timeService = timeService,
        formatter = durationFormatter
    )
}

@Composable
fun CalendarDaySummary(
    day: String,
    duration: String
) {
    // SpaceBetween puts the day label at the start edge and the total at the end edge of the
    // full-width row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(grid_2, grid_1),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Uppercasing with Locale.ROOT makes the result independent of the device locale's case
        // rules.
        Text(
            text = day.uppercase(Locale.ROOT),
            color = TogglTheme.colors.ui._090,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold
        )

        Text(
            text = duration,
            color = TogglTheme.colors.ui._090,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun CalendarWeekSlider(
    viewModel: DatePickerViewModel,
    userInputIsEnabled: Boolean,
    dispatcher: (CalendarAction) -> Unit
) {
    // The pager starts on page 0. The selectedWeek effect below then moves it to the store's week.
    val pagerState = rememberPagerState()
    val stripeHorizontalScroll = rememberScrollState()
    // The page last reported or scrolled to; a page change is reported as a swipe towards the new
    // page only when it differs from this one.
    val currentPage = remember { mutableStateOf(pagerState.currentPage) }

    Box {
        WeekdayNameLabels(viewModel)

        // Each page is one week. Both pager scrolling and the extra scrollable modifier follow
        // userInputIsEnabled, so neither reacts while input is off.
        HorizontalPager(
            count = viewModel.weeks.size,
            state = pagerState,
            userScrollEnabled = userInputIsEnabled,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .testTag("WeekStripePager")
                .scrollable(stripeHorizontalScroll, Orientation.Horizontal, userInputIsEnabled),
        ) { weekNumber ->
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Each date becomes one equally weighted column, which lines up under the weekday
                // labels drawn above.
                viewModel.weeks[weekNumber].dates.forEach {
                    Weekday(it, viewModel, userInputIsEnabled, dispatcher)
                }
            }
        }
    }

    // A page change made by a swipe is reported as WeekStripeSwiped: to a later week as a swipe to
    // the left, to an earlier one as a swipe to the right. The scroll to selectedWeek below records
    // its page first, so it is not echoed back to the store.
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page once and then again each time it changes. The effect
        // is keyed on pagerState, so one collector lives as long as the pager does.
        snapshotFlow { pagerState.currentPage }
            .collect {
                val previousPage = currentPage.value
                currentPage.value = it
                // Example: going from page 3 to page 4 sends a Left swipe. Going from 4 to 3 sends
                // a Right swipe. The first emission equals the remembered page and sends nothing.
                if (it != previousPage) {
                    dispatcher(CalendarAction.WeekStripeSwiped(if (it > previousPage) SwipeDirection.Left else SwipeDirection.Right))
                }
            }
    }

    // Runs on first composition and again only when the store's selected week changes.
    // scrollToPage jumps straight to the page without animating.
    LaunchedEffect(viewModel.selectedWeek) {
        currentPage.value = viewModel.selectedWeek
        pagerState.scrollToPage(viewModel.selectedWeek)
    }
}

@Composable
private fun BoxScope.WeekdayNameLabels(viewModel: DatePickerViewModel) {
    // The narrow style gives the shortest name for each weekday, usually a single letter.
    val textStyle = TextStyle.NARROW

    Row(
        modifier =
            Modifier
                .align(Alignment.TopCenter),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Each label column has weight 1, like each Weekday column. When both rows have the same
        // number of entries, every label sits above its date. The index goes into the test tag.
        viewModel.weekHeaderLabels.forEachIndexed { index, day ->
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Names follow the device's default locale, which is read at each composition.
                val dayName = day.getDisplayName(textStyle, Locale.getDefault())

                Text(
                    text = dayName,
                    color = TogglTheme.colors.ui._100,
                    modifier = Modifier.testTag("WeekdayLabel#$index"),
                    fontSize = 12.sp
                )
            }
        }
    }
}

@Composable
private fun RowScope.Weekday(
    day: VisibleDate,
    viewModel: DatePickerViewModel,
    userInputIsEnabled: Boolean,
    dispatcher: (CalendarAction) -> Unit
) {
    // The type decides the text colour and weight. It is worked out against the store's selected
    // day, not today.
    val dayType = getCalendarWeekDayType(day, viewModel.selectedDay)
    // The selected day is matched by day of year. It gets a filled circle, in accent colour when
    // it is also today and in a light UI colour otherwise.
    val isCurrentDate = day.date.dayOfYear == viewModel.selectedDay.dayOfYear

    val backgroundModifier =
        if (isCurrentDate) {
            val backgroundColor =
                when (dayType) {
                    CalendarWeekDayType.TodaySelected -> TogglTheme.colors.accent._100
                    else -> TogglTheme.colors.ui._010
                }

            Modifier
                .background(
                    backgroundColor,
                    shape = CircleShape
                )
        } else {
            Modifier
        }

    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Leaves room for the weekday name labels drawn above the dates
        Spacer(modifier = Modifier.height(with(LocalDensity.current) { 12.sp.toDp() } + 8.dp))
        Box(
            modifier = Modifier
                .size(34.dp)
                .clickable(enabled = day.isSelectable) {
                    // The clickable is already off for dates that cannot be selected. This check
                    // also ignores taps while input is disabled, without greying out the cell.
                    if (userInputIsEnabled && day.isSelectable) {
                        dispatcher(
                            CalendarAction.DaySelected(day.date)
                        )
                    }
                }
                .then(backgroundModifier)
        ) {
            Text(
                text = day.dateLabel,
                color = selectTextColorFor(dayType),
                modifier = Modifier.align(Alignment.Center),
                fontSize = 15.sp,
                style = selectTextFontStyle(dayType),
            )
        }
    }
}

/**
 * The when covers every CalendarWeekDayType with no else branch, so adding a type will not compile
 * until it gets a colour here.
 */
@Composable
private fun selectTextColorFor(dayType: CalendarWeekDayType): Color {
    return when (dayType) {
        CalendarWeekDayType.Disabled -> TogglTheme.colors.ui._040
        CalendarWeekDayType.Enabled -> TogglTheme.colors.ui._100
        CalendarWeekDayType.Today -> TogglTheme.colors.accent._100
        CalendarWeekDayType.Selected -> TogglTheme.colors.ui._090
        CalendarWeekDayType.TodaySelected -> Color.White
    }
}

/**
 * Every type starts from the default style in SansSerif. Disabled keeps the default weight,
 * Enabled and Today get Medium, and Selected and TodaySelected get Bold.
 */
private fun selectTextFontStyle(dayType: CalendarWeekDayType): androidx.compose.ui.text.TextStyle {
    var style = androidx.compose.ui.text.TextStyle.Default

    style = style.copy(
        fontFamily = FontFamily.SansSerif
    )

    when (dayType) {
        CalendarWeekDayType.Disabled -> {
        }
        CalendarWeekDayType.Enabled,
        CalendarWeekDayType.Today -> {
            style =
                style.copy(
                    fontWeight = FontWeight.Medium,
                    fontStyle = FontStyle.Normal
                )
        }
        CalendarWeekDayType.Selected,
        CalendarWeekDayType.TodaySelected -> {
            style =
                style.copy(
                    fontWeight = FontWeight.Bold,
                    fontStyle = FontStyle.Normal
                )
        }
    }
    return style
}

/**
 * Checks run in priority order. An unselectable date is always Disabled, even when it is the
 * selected day. Otherwise selection beats today: a today that is selected becomes TodaySelected, a
 * today that is not selected becomes Today, and any other date is Enabled.
 */
private fun getCalendarWeekDayType(
    visibleDate: VisibleDate,
    currentDate: LocalDate
): CalendarWeekDayType {
    if (!visibleDate.isSelectable) {
        return CalendarWeekDayType.Disabled
    }

    if (visibleDate.date.dayOfYear == currentDate.dayOfYear) {
        return if (visibleDate.isToday) {
            CalendarWeekDayType.TodaySelected
        } else {
            CalendarWeekDayType.Selected
        }
    }

    if (visibleDate.isToday) {
        return CalendarWeekDayType.Today
    }

    return CalendarWeekDayType.Enabled
}
