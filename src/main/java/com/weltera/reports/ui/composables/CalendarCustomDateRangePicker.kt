/*
 * Draws a paged calendar for picking a custom report date range: a header with cancel and done
 * buttons, swipeable months of day cells, and range shortcuts below. CalendarCustomDateRangePicker
 * reads the months, weekday labels, shortcuts and the commit flag from the view model. The header
 * buttons and the day cells report taps only by passing ReportEvents to the dispatcher, so the
 * selection shown here changes only when the view model does. Each month is a column of week rows,
 * and each row is a line of day cells between two filler surfaces. A day's DayType picks its fill,
 * the shapes drawn under its number, and its text color and weight.
 */
package com.weltera.reports.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.weltera.common.extensions.toBeginningOfTheDay
import com.weltera.common.feature.compose.ThemedPreview
import com.weltera.common.feature.compose.common.Circle
import com.weltera.common.feature.compose.common.SemiRect
import com.weltera.common.feature.compose.theme.TogglTheme
import dsm.colors.TogglDsmColors
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.reports.R
import app.reports2.CustomDateRangePickerDay
import app.reports2.CustomDateRangePickerMonthInfo
import app.reports2.DayType
import app.reports2.DayType.Disabled
import app.reports2.DayType.Enabled
import app.reports2.DayType.FirstAndLastDay
import app.reports2.DayType.FirstDay
import app.reports2.DayType.LastDay
import app.reports2.DayType.Middle
import app.reports2.ReportEvent as ReportsAction
import app.reports2.ReportEvent.DatePicked
import app.reports2.ReportEvent.DateRangePickerAcceptButtonTapped
import app.reports2.ReportEvent.DateRangePickerCloseButtonTapped
import app.reports2.ReportsCustomDateRangePickerViewModel

import java.time.OffsetDateTime

/**
 * Fixes the square size of every day cell in DayContainer. Week also uses it as the height cap of
 * its side fillers, so the fillers match the day cells in height.
 */
val dayCellSize = 44.dp

@OptIn(ExperimentalPagerApi::class)
@Composable
fun CalendarCustomDateRangePicker(viewModel: ReportsCustomDateRangePickerViewModel, dispatcher: (ReportsAction) -> Unit) {
    // With no months nothing is drawn; this return also guards the months[0] and
    // months[currentPage] lookups below.
    if (viewModel.months.isEmpty()) return

    // Only days that belong to their own month count, so a range end shown as a spill-over cell of
    // a neighbouring month does not pick that neighbour. Example: with 12 months and the end date
    // in month index 9, the result is 9; with no end date it is -1.
    val lastMonthIndexWithSelectedEndDate = viewModel.months.indexOfLast { it.days.any { it.isFromCurrentMonth && (it.status == LastDay || it.status == FirstAndLastDay) } }
    val pages = viewModel.months.size
    // The pager state is keyed on that index, so moving the end date into another month builds a
    // new state and jumps to it. Otherwise, saved state keeps the current page across recreation.
    // With no end date the pager opens on the last month (pages - 1).
    val pagerState = rememberSaveable(lastMonthIndexWithSelectedEndDate, saver = PagerState.Saver) {
        PagerState(if (lastMonthIndexWithSelectedEndDate != -1) lastMonthIndexWithSelectedEndDate else pages - 1)
    }

    // Used only to measure the size a month needs
    @Composable
    fun SampleMonth(model: ReportsCustomDateRangePickerViewModel) {
        Month(month = model.months[0], daysOfTheWeekLabels = model.daysOfTheWeekLabels, dispatcher = {})
    }

    Column {
        // The title reads the pager's current page, so it follows the user's swipes.
        MonthHeader(
            monthYear = viewModel.months[pagerState.currentPage].monthDisplay,
            isDoneButtonEnabled = viewModel.selectionIsCommittable,
            dispatcher = dispatcher
        )
        // The layout is measured in two passes. The sample month sets the size of this layout, and
        // then the pager is measured with the same incoming constraints and placed at the top-left
        // corner.
        SubcomposeLayout { constraints ->
            val itemsPlaceables = subcompose("Month") {
                SampleMonth(viewModel)
            }.map { it.measure(constraints) }

            // The fold keeps the largest width and height among the measured sample nodes;
            // starting from IntSize.Zero gives a zero-size layout if nothing was emitted.
            val maxSize = itemsPlaceables.fold(IntSize.Zero) { currentMax, placeable ->
                IntSize(
                    width = kotlin.math.max(currentMax.width, placeable.width),
                    height = kotlin.math.max(currentMax.height, placeable.height)
                )
            }

            layout(maxSize.width, maxSize.height) {
                // The slot ids "Month" and "Pager" differ, so the sample month and the real pager
                // are kept as separate subcompositions.
                subcompose("Pager") {
                    MonthPager(pagerState, pages, viewModel, dispatcher)
                }.forEach { it.measure(constraints).place(0, 0) }
            }
        }
        // The range shortcuts (and the custom range's chip) under the months: a shortcut applies its range.
        Shortcuts(
            formattedDate = stringResource(R.string.custom),
            shortcuts = viewModel.shortcuts,
            dispatcher = dispatcher
        )
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun MonthPager(pagerState: PagerState, count: Int, viewModel: ReportsCustomDateRangePickerViewModel, dispatcher: (ReportsAction) -> Unit) {
    // The pager builds one page per month, and the page index selects the matching month from the
    // view model.
    HorizontalPager(
        count = count,
        state = pagerState
    ) {
        Month(
            month = viewModel.months[it],
            daysOfTheWeekLabels = viewModel.daysOfTheWeekLabels,
            dispatcher = dispatcher
        )
    }
}

@Composable
fun Month(
    modifier: Modifier = Modifier,
    month: CustomDateRangePickerMonthInfo,
    daysOfTheWeekLabels: List<String>,
    dispatcher: (ReportsAction) -> Unit
) {
    // Every row gets full width and is then centered, so the weekday labels line up over the day
    // cells of the week rows.
    Column(modifier = modifier) {
        val elementsLayoutModifier = Modifier
            .fillMaxWidth()
            .wrapContentWidth(Alignment.CenterHorizontally)

        DaysOfWeek(elementsLayoutModifier, daysOfTheWeekLabels)

        month.weeks.forEach { week ->
            Week(elementsLayoutModifier, week, dispatcher)

            // A gap follows every week, the last one included.
            Spacer(Modifier.height(8.dp))
        }
    }
}

@Composable
private fun Week(
    modifier: Modifier = Modifier,
    week: List<CustomDateRangePickerDay>,
    dispatcher: (ReportsAction) -> Unit
) {
    // The side colors are computed from the first and last day of the week before the row is
    // drawn.
    val (leftBorderColor, rightBorderColor) = getLeftRightWeekColors(week)

    Row(modifier) {
        // The two weighted fillers share whatever width is left after the fixed-size day cells.
        // They are capped at dayCellSize so they never grow taller than a day.
        val elementsLayoutModifier = Modifier
            .weight(1f)
            .heightIn(max = dayCellSize)

        // When tinted with the accent color, this filler carries the range's band out to the left
        // edge.
        Surface(modifier = elementsLayoutModifier, color = leftBorderColor) { /* Nothing to show here */ }

        for (day in week) {
            Day(day, dispatcher = dispatcher)
        }

        // When tinted, this filler carries the range's band out to the right edge.
        Surface(modifier = elementsLayoutModifier, color = rightBorderColor) { /* Nothing to show here */ }
    }
}

@Composable
internal fun MonthHeader(modifier: Modifier = Modifier, monthYear: String, isDoneButtonEnabled: Boolean, dispatcher: (ReportsAction) -> Unit) {
    Row(modifier.padding(grid_2)) {
        TextButton({ dispatcher(DateRangePickerCloseButtonTapped) }) {
            Text(
                text = stringResource(id = R.string.cancel)
            )
        }
        Text(
            text = monthYear,
            Modifier
                .weight(1f)
                .wrapContentSize(Alignment.Center)
                .align(Alignment.CenterVertically)
        )

        // The click handler checks the flag again, besides enabled, so a tap never dispatches the
        // accept event while the selection cannot be committed.
        TextButton({ if (isDoneButtonEnabled) dispatcher(DateRangePickerAcceptButtonTapped) }, enabled = isDoneButtonEnabled) {
            Text(
                text = stringResource(R.string.done)
            )
        }
    }
}

@Composable
internal fun DaysOfWeek(modifier: Modifier = Modifier, daysOfTheWeekLabels: List<String>) {
    Row(modifier) {
        for (day in daysOfTheWeekLabels) {
            Day(day)
        }
    }
}

@Composable
private fun Day(name: String) {
    DayContainer {
        Text(
            text = name,
            Modifier
                .wrapContentSize(Alignment.Center),
            style = TextStyle(
                color = TogglTheme.colors.ui._100,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        )
    }
}

@Composable
internal fun Day(day: CustomDateRangePickerDay, modifier: Modifier = Modifier, dispatcher: (ReportsAction) -> Unit) {
    // The day is normalised to its start only to build the test tag. With java.time's Month enum,
    // a day tagged this way reads like "5.MARCH".
    val date = day.dateTime.toBeginningOfTheDay()
    // The new toggle value is ignored: any tap on a non-Disabled day dispatches DatePicked with
    // the day's own dateTime, and the view model decides what changes.
    DayContainer(
        modifier
            .toggleable(
                value = day.status.isMarked,
                enabled = day.status != Disabled,
                onValueChange = { dispatcher(DatePicked(day.dateTime)) }
            )
            .testTag("${date.dayOfMonth}.${date.month}"),
        backgroundColor = day.status.color(TogglTheme.colors)
    ) {
        DayStatusContainer(day.status, day.isToday) {
            Text(
                text = day.dateTime.dayOfMonth.toString(),
                modifier = Modifier.wrapContentSize(Alignment.Center),
                color = textColor(day),
                style = textStyle(day)
            )
        }
    }
}

@Composable
internal fun textColor(day: CustomDateRangePickerDay): Color {
    return when {
        day.status.isMarked && day.isToday -> TogglTheme.colors.ui._100
        day.status.isMarked -> Color.White
        (day.isFromCurrentMonth && day.status == Enabled) || day.isToday -> TogglTheme.colors.ui._100
        else -> Color.LightGray
    }
}

@Composable
internal fun textStyle(day: CustomDateRangePickerDay): TextStyle {
    // All three branches differ only in weight. The first branch wins, so a Disabled day that is
    // today is still bold.
    val textStyle = MaterialTheme.typography.body1.copy(fontSize = 14.sp)

    return when {
        day.status.isMarked || day.isToday -> textStyle.copy(fontWeight = FontWeight.Bold)
        day.status == Disabled -> textStyle.copy(fontWeight = FontWeight.Light)
        else -> textStyle.copy(fontWeight = FontWeight.Medium)
    }
}

/**
 * Marked means the day is part of the selected range, either an end of it or a day inside it.
 */
private val DayType.isMarked
    get() =
        when (this) {
            Middle,
            FirstDay,
            LastDay,
            FirstAndLastDay
            -> true

            Enabled,
            Disabled
            -> false
        }

@Composable
private fun DayContainer(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Transparent,
    children: @Composable () -> Unit
) {
    Surface(
        modifier = modifier.size(dayCellSize),
        color = backgroundColor
    ) {
        children()
    }
}

@Composable
private fun DayStatusContainer(status: DayType, isToday: Boolean, children: @Composable () -> Unit) {
    // FirstDay and LastDay pass opposite flags to SemiRect, and both flags flip with the layout
    // direction, so a right-to-left layout mirrors the shape.
    val isLtr = LocalLayoutDirection.current == LayoutDirection.Ltr

    if (status.isMarked) {
        // The Box stacks its children in order: the half band, then the accent circle, then
        // today's inner circle, with the day number drawn last on top.
        Box {
            val accentColor = TogglTheme.colors.accent._100

            when (status) {
                FirstDay -> SemiRect(accentColor, !isLtr)
                LastDay -> SemiRect(accentColor, isLtr)
                else -> { /* no semi rect here */
                }
            }

            Circle(color = accentColor)

            if (isToday) {
                Circle(Modifier.padding(3.dp), color = TogglTheme.colors.accent._020)
            }

            children()
        }
    } else {
        // An unmarked today gets only a ring, while other unmarked days draw just their number.
        if (isToday) {
            Box {
                Circumference()
                children()
            }
        } else {
            children()
        }
    }
}

@Composable
private fun Circumference() {
    val density = LocalDensity.current
    // A Stroke width is in pixels, so the 2.dp ring width is converted with the current density.
    Circle(modifier = Modifier.padding(3.dp), color = TogglTheme.colors.accent._100, style = Stroke(with(density) { 2.dp.toPx() }))
}

/**
 * Only Middle fills the whole cell. The range's end days stay transparent because
 * DayStatusContainer draws their circle and half band instead.
 */
private fun DayType.color(theme: TogglDsmColors) = when (this) {
    Middle -> theme.accent._100
    Disabled,
    Enabled,
    FirstAndLastDay,
    LastDay,
    FirstDay
    -> Color.Transparent
}

/**
 * A week that opens on a Middle or LastDay day means the range began in an earlier week, so the
 * band must reach the left edge. FirstDay and FirstAndLastDay start the range, so they never need
 * a band on their left.
 */
private fun DayType.canBeALeftMark() = when (this) {
    Middle,
    LastDay
    -> true
    Disabled,
    Enabled,
    FirstAndLastDay,
    FirstDay
    -> false
}

/**
 * This mirrors canBeALeftMark: a week ending on Middle or FirstDay means the range goes on into
 * the next week.
 */
private fun DayType.canBeARightMark() = when (this) {
    Middle,
    FirstDay
    -> true
    Disabled,
    Enabled,
    FirstAndLastDay,
    LastDay
    -> false
}

@Composable
private fun getLeftRightWeekColors(week: List<CustomDateRangePickerDay>): Pair<Color, Color> {
    val theme = TogglTheme.colors
    val leftBorderColor = if (week[0].status.canBeALeftMark()) theme.accent._100 else Color.Transparent
    val rightBorderColor = if (week[6].status.canBeARightMark()) theme.accent._100 else Color.Transparent
    return Pair(leftBorderColor, rightBorderColor)
}

@Preview
@Composable
private fun DarkWeek() {
    WeekPreview(true)
}

@Preview
@Composable
private fun LightWeek() {
    WeekPreview(false)
}

@Composable
private fun WeekPreview(darkTheme: Boolean) {
    // This week has a range inside it, so neither side filler is tinted.
    val previewWeek = listOf(
        CustomDateRangePickerDay("1", DayType.Disabled, false, false, OffsetDateTime.now()),
        CustomDateRangePickerDay("2", DayType.Enabled, true, false, OffsetDateTime.now()),
        CustomDateRangePickerDay("3", DayType.FirstDay, true, false, OffsetDateTime.now()),
        CustomDateRangePickerDay("4", DayType.Middle, true, false, OffsetDateTime.now()),
        CustomDateRangePickerDay("5", DayType.LastDay, true, false, OffsetDateTime.now()),
        CustomDateRangePickerDay("6", DayType.Enabled, true, false, OffsetDateTime.now()),
        CustomDateRangePickerDay("7", DayType.Disabled, false, false, OffsetDateTime.now())
    )
    // This week starts with LastDay and ends with FirstDay, so both side fillers take the accent
    // color.
    val borderPreviewWeek = listOf(
        CustomDateRangePickerDay("1", DayType.LastDay, false, false, OffsetDateTime.now()),
        CustomDateRangePickerDay("2", DayType.Enabled, true, false, OffsetDateTime.now()),
        CustomDateRangePickerDay("3", DayType.Enabled, true, false, OffsetDateTime.now()),
        CustomDateRangePickerDay("4", DayType.FirstAndLastDay, true, false, OffsetDateTime.now()),
        CustomDateRangePickerDay("5", DayType.Enabled, true, false, OffsetDateTime.now()),
        CustomDateRangePickerDay("6", DayType.Enabled, true, false, OffsetDateTime.now()),
        CustomDateRangePickerDay("7", DayType.FirstDay, false, false, OffsetDateTime.now())
    )
    // This week starts and ends with Middle days, so the band runs through both edges.
    val deeperBorderPreviewWeek = listOf(
        CustomDateRangePickerDay("1", DayType.Middle, false, false, OffsetDateTime.now()),
        CustomDateRangePickerDay("2", DayType.LastDay, true, false, OffsetDateTime.now()),
        CustomDateRangePickerDay("3", DayType.Enabled, true, false, OffsetDateTime.now()),
        CustomDateRangePickerDay("4", DayType.FirstAndLastDay, true, false, OffsetDateTime.now()),
        CustomDateRangePickerDay("5", DayType.Enabled, true, false, OffsetDateTime.now()),
        CustomDateRangePickerDay("6", DayType.FirstDay, true, false, OffsetDateTime.now()),
        CustomDateRangePickerDay("7", DayType.Middle, false, false, OffsetDateTime.now())
    )

    ThemedPreview(darkTheme) {
        Column {
            Week(week = previewWeek, dispatcher = {})
            Week(week = borderPreviewWeek, dispatcher = {})
            Week(week = deeperBorderPreviewWeek, dispatcher = {})
        }
    }
}

@Preview
@Composable
private fun MonthHeaderPreview() {
    ThemedPreview {
        // The trailing lambda is the dispatcher, so the preview's buttons do nothing.
        MonthHeader(monthYear = "July 2023", isDoneButtonEnabled = true) {}
    }
}

@Preview
@Composable
private fun DaysOfWeekPreview() {
    ThemedPreview {
        val daysOfTheWeekLabels = listOf("S", "M", "T", "W", "T", "F", "S")

        DaysOfWeek(daysOfTheWeekLabels = daysOfTheWeekLabels)
    }
}

@Preview
@Composable
private fun DayPreviews() {
    ThemedPreview {
        Column {
            val now = OffsetDateTime.now()

            // This calls the weekday-label overload; the cells after it cover each DayType, both
            // with and without the other boolean flags.
            Day("1")
            Day(CustomDateRangePickerDay("1", DayType.Disabled, false, false, now), dispatcher = {})
            Day(CustomDateRangePickerDay("2", DayType.Enabled, true, false, now), dispatcher = {})
            Day(CustomDateRangePickerDay("3", DayType.FirstDay, true, false, now), dispatcher = {})
            Day(CustomDateRangePickerDay("4", DayType.Middle, true, false, now), dispatcher = {})
            Day(CustomDateRangePickerDay("5", DayType.LastDay, true, false, now), dispatcher = {})
            Day(CustomDateRangePickerDay("31", DayType.FirstAndLastDay, true, false, now), dispatcher = {})
            Day(CustomDateRangePickerDay("1", DayType.FirstAndLastDay, true, true, now), dispatcher = {})
            Day(CustomDateRangePickerDay("31", DayType.Disabled, false, false, now), dispatcher = {})
            Day(CustomDateRangePickerDay("31", DayType.Enabled, false, true, now), dispatcher = {})
            Day(CustomDateRangePickerDay("31", DayType.Middle, true, true, now), dispatcher = {})
        }
    }
}
