/*
 * Draws a scrollable, month-by-month calendar for choosing a date range, with a header, a pager of
 * month grids and a row of preset shortcut chips. All of its data comes from
 * ReportsDateRangePickerViewModel: the months, the weekday labels, the shortcuts and whether the
 * selection can be accepted. Taps only send ReportsAction events through the dispatcher lambda and
 * change no local state, so the picker redraws only when the view model supplies new data. Each
 * day's DayStatus decides its fill, its half band, its circle and its text style, and the two ends
 * of each week decide the side bands.
 */
package com.weltera.reports.ui.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weltera.common.feature.compose.ThemedPreview
import com.weltera.common.feature.compose.common.ChoiceChip
import com.weltera.common.feature.compose.common.Circle
import com.weltera.common.feature.compose.common.Pager
import com.weltera.common.feature.compose.common.PagerState
import com.weltera.common.feature.compose.common.SemiRect
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.color.TogglColors
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.reports.domain.DateRangePickerDay
import com.weltera.reports.domain.DateRangePickerMonthInfo
import com.weltera.reports.domain.DateRangePickerShortcut
import com.weltera.reports.domain.DateRangePickerShortcutInfo
import com.weltera.reports.domain.DayStatus
import app.reports2.ReportEvent as ReportsAction
import com.weltera.reports.domain.ReportsDateRangePickerViewModel

import java.time.OffsetDateTime

/**
 * Width and height of one day cell. It also sets the height cap of the pager and of the side bands
 * beside each week.
 */
val dayCellSize = 44.dp

/**
 * Picks the opening page, caps the pager height to the month on screen and stacks the header,
 * pager and shortcuts in one Column.
 */
@Composable
fun CalendarDateRangePicker(
    modifier: Modifier = Modifier,
    viewModel: ReportsDateRangePickerViewModel,
    dispatcher: (ReportsAction) -> Unit
) {
    // Nothing is drawn with no months, since every step below indexes months by page.
    if (viewModel.months.isEmpty()) return
    // Start on the last month holding the end of the selected range, otherwise on page 12
    val lastMonthIndex = viewModel.months.indexOfLast { month -> month.days.any { day -> day.isFromCurrentMonth && (day.status == DayStatus.LastDay || day.status == DayStatus.FirstAndLastDay) } }
    // The state is keyed on lastMonthIndex, so when the range's end moves to another month the
    // pager is rebuilt on that month. Without a change the user's paging is kept.
    val pagerState = remember(
        lastMonthIndex,
    ) { PagerState(if (lastMonthIndex != -1) lastMonthIndex else 12, 0, 12) }
    Column {
        // The title and the Done button's state follow the page now in view, not the page that
        // holds the selection.
        MonthHeader(monthYear = viewModel.months[pagerState.currentPage].monthDisplay, isDoneButtonEnabled = viewModel.selectionIsCommittable, dispatcher = dispatcher)
        // Each row is a cell plus an 8dp gap, and one more row is left for the weekday labels. For
        // a 5-week month the cap is (44 + 8) * (5 + 1) = 312dp. clipToBounds hides content past
        // that height.
        Pager(
            state = pagerState,
            modifier = modifier
                .heightIn(max = (dayCellSize + 8.dp) * (viewModel.months[pagerState.currentPage].weeks.value.size + 1))
                .clipToBounds(),
        ) {
            // The Month draws for the pager's own page index, which can differ from currentPage
            // while a swipe is in progress.
            Month(
                modifier = Modifier
                    .fillMaxSize()
                    .wrapContentHeight(Alignment.Top),
                month = viewModel.months[page],
                daysOfTheWeekLabels = viewModel.daysOfTheWeekLabels,
                dispatcher = dispatcher
            )
        }
        Shortcuts(shortcuts = viewModel.shortcuts, dispatcher = dispatcher)
    }
}

/**
 * Lays out the weekday label row, then each week with an 8dp gap under it. The row modifier is
 * shared so the labels and the day cells get the same centring and line up as columns.
 */
@Composable
fun Month(
    modifier: Modifier = Modifier,
    month: DateRangePickerMonthInfo,
    daysOfTheWeekLabels: List<String>,
    dispatcher: (ReportsAction) -> Unit
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        val weeksModifier = Modifier
            .fillMaxWidth()
            .wrapContentWidth(Alignment.CenterHorizontally)
        DaysOfWeek(modifier = weeksModifier, labels = daysOfTheWeekLabels)
        month.weeks.value.forEach { week ->
            Week(modifier = weeksModifier, week = week, dispatcher = dispatcher)
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * Shows one chip per shortcut in a row that scrolls sideways when the chips are wider than the
 * screen.
 */
@Composable
private fun Shortcuts(
    modifier: Modifier = Modifier,
    shortcuts: List<DateRangePickerShortcutInfo>,
    dispatcher: (ReportsAction) -> Unit
) {
    Row(
        modifier = modifier
            .horizontalScroll(rememberScrollState())
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The chip's selected state is taken from the view model as given. A tap sends only the
        // shortcut enum, and the new range is worked out elsewhere.
        shortcuts.forEach {
            // Clipping comes before clickable so the press ripple keeps to the chip's rounded 16dp
            // shape.
            ChoiceChip(
                label = it.label,
                isSelected = it.isSelected,
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .clickable { dispatcher(ReportsAction.ShortcutPicked(it.shortcut)) }
            )
            // A gap follows every chip, the last one too, so the end of the scroll has the same
            // spacing.
            Spacer(modifier = Modifier.width(8.dp))
        }
    }
}

/**
 * Draws seven day cells between two flexible Surfaces. The Surfaces share the row width the fixed
 * cells leave over and take their colour from the week's first and last days.
 */
@Composable
private fun Week(
    modifier: Modifier = Modifier,
    week: List<DateRangePickerDay>,
    dispatcher: (ReportsAction) -> Unit
) {
    // Worked case: a week whose first day is LastDay and whose last day is FirstDay gets primary
    // on both sides, so the band reaches out of both edges.
    val (leftColor, rightColor) = getLeftRightWeekColors(week)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) on both side Surfaces splits the leftover width evenly, which keeps the day
        // cells centred.
        Surface(
            modifier = Modifier
                .weight(1f)
                .heightIn(max = dayCellSize),
            color = leftColor
        ) {}
        week.forEach { day ->
            Day(
                day = day,
                dispatcher = dispatcher
            )
        }
        Surface(
            modifier = Modifier
                .weight(1f)
                .heightIn(max = dayCellSize),
            color = rightColor,
        ) {}
    }
}

/**
 * Shows a close button, the month title and an accept button in one row.
 */
@Composable
private fun MonthHeader(
    modifier: Modifier = Modifier,
    monthYear: String,
    isDoneButtonEnabled: Boolean,
    dispatcher: (ReportsAction) -> Unit
) {
    Row(
        modifier = modifier.padding(grid_2),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Closing is sent every time it is tapped, with no check on the selection.
        TextButton(onClick = { dispatcher(ReportsAction.DateRangePickerCloseButtonTapped) }) {
            Icon(
                Icons.Default.Close,
                "Close button",
                tint = Color.Unspecified,
            )
        }
        // weight(1f) lets the title take all the space between the two buttons and centre itself
        // there.
        Text(
            modifier = Modifier
                .weight(1f)
                .wrapContentSize(Alignment.Center)
                .align(Alignment.CenterVertically),
            text = monthYear
        )
        // The Accept action is guarded twice: the button is disabled, and onClick checks the flag
        // again before it dispatches.
        TextButton(onClick = { if (isDoneButtonEnabled) dispatcher(ReportsAction.DateRangePickerAcceptButtonTapped) }, enabled = isDoneButtonEnabled) {
            // Color.Unspecified leaves the icon's own colours in place of a tint. The text is the
            // icon's content description.
            Icon(
                Icons.Default.Check,
                "Accept button",
                tint = Color.Unspecified,
            )
        }
    }
}

/**
 * Puts each weekday label in a day-sized cell so the labels line up over the date columns.
 */
@Composable
private fun DaysOfWeek(
    modifier: Modifier = Modifier,
    labels: List<String>
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        labels.forEach { Day(it) }
    }
}

/**
 * Overload for a label cell: it has no click, no status and a fixed 14sp medium primary-text
 * style.
 */
@Composable
private fun Day(name: String) {
    DayContainer {
        val textStyle = TextStyle(color = TogglTheme.colors.primaryText, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        Text(text = name, modifier = Modifier.wrapContentSize(Alignment.Center), style = textStyle)
    }
}

/**
 * Overload for a date cell: the fill comes from color(), while circles, half bands and text
 * styling come from DayStatusContainer, textColor and textStyle.
 */
@Composable
private fun Day(
    day: DateRangePickerDay,
    modifier: Modifier = Modifier,
    dispatcher: (ReportsAction) -> Unit
) {
    // Every tap sends the day's dateTime. Nothing in this cell filters which statuses can be
    // tapped.
    DayContainer(
        modifier = modifier.clickable { dispatcher(ReportsAction.DatePicked(day.dateTime)) },
        backgroundColor = color(day.status, TogglTheme.colors)
    ) {
        DayStatusContainer(day.status, day.isToday) {
            Text(
                text = day.dayInMonth,
                modifier = Modifier.wrapContentSize(Alignment.Center),
                color = textColor(day),
                style = textStyle(day)
            )
        }
    }
}

/**
 * The order of the branches matters. The marked checks come first, so a marked day outside the
 * current month still gets white or primary text and never light grey. Example: Selected, not from
 * this month, not today → White. LastDay and today → primaryText, since its circle gets a lighter
 * inner fill.
 */
@Composable
private fun textColor(day: DateRangePickerDay): Color = when {
    day.status.isMarked && day.isToday -> TogglTheme.colors.primaryText
    day.status.isMarked -> Color.White
    // Days from next to the current month are greyed out unless they are today.
    !day.isFromCurrentMonth && !day.isToday -> Color.LightGray
    else -> TogglTheme.colors.primaryText
}

/**
 * Marked days and today are bold and all others are medium, both at 14sp on top of body1.
 */
@Composable
private fun textStyle(day: DateRangePickerDay) = MaterialTheme.typography.body1.copy(fontSize = 14.sp).let {
    if (day.status.isMarked || day.isToday) return@let it.copy(fontWeight = FontWeight.Bold) else return@let it.copy(fontWeight = FontWeight.Medium)
}

/**
 * Fixes every cell at dayCellSize square, so the labels, days and week rows share one column grid.
 */
@Composable
private fun DayContainer(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Transparent,
    children: @Composable () -> Unit
) {
    Surface(
        modifier = modifier.size(dayCellSize, dayCellSize),
        color = backgroundColor
    ) { children() }
}

/**
 * Chooses the layers drawn behind the day number. In a Box, later children draw on top, so the
 * band goes under the circle, the circle under the today fill, and the number is always last.
 */
@Composable
private fun DayStatusContainer(status: DayStatus, isToday: Boolean, children: @Composable () -> Unit) {
    // The half band's side is flipped in RTL so it stays aligned with the mirrored week layout.
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    when {
        status.isMarked -> {
            Box(contentAlignment = Alignment.TopStart) {
                val lineColor = TogglTheme.colors.primary
                // Only FirstDay and LastDay get a half band. FirstAndLastDay and Selected get just
                // the circle, and Selected's full fill comes from the cell background.
                if (status == DayStatus.FirstDay) SemiRect(color = lineColor, startFilled = isRtl)
                else if (status == DayStatus.LastDay) SemiRect(color = lineColor, startFilled = !isRtl)
                Circle(color = lineColor)
                if (isToday) {
                    // For a marked today, a lighter circle is drawn 3dp inside the primary one,
                    // and textColor switches to primaryText for that case.
                    Circle(modifier = Modifier.padding(3.dp), color = TogglTheme.colors.dsmColors.accent.accent20)
                }
                children()
            }
        }
        // An unmarked today gets only an outline ring, with no fill.
        isToday -> {
            Box(contentAlignment = Alignment.TopStart) {
                Circumference()
                children()
            }
        }
        else -> children()
    }
}

/**
 * Draws a primary ring with a 2dp stroke, set 3dp inside the cell to match the inset of the
 * marked-today circle.
 */
@Composable
private fun Circumference() {
    // Stroke needs a width in pixels, so 2dp is converted through the current density.
    val density = LocalDensity.current
    Circle(
        modifier = Modifier.padding(3.dp),
        color = TogglTheme.colors.primary,
        style = Stroke(
            width = with(density) { 2.dp.toPx() }
        )
    )
}

/**
 * Reads indexes 0 and 6 only, so the week must hold exactly seven days in display order. A shorter
 * list throws.
 */
@Composable
private fun getLeftRightWeekColors(week: List<DateRangePickerDay>): Pair<Color, Color> {
    val colors = TogglTheme.colors
    val leftMark = week[0].status
    val rightMark = week[6].status
    // The left band is filled when the range enters the week from before it, and the right band
    // when it runs on past it.
    return (if (leftMark.canBeALeftMark()) colors.primary else Color.Transparent) to (if (rightMark.canBeARightMark()) colors.primary else Color.Transparent)
}

/**
 * Selected or LastDay on the first column means the range also covers the day before, so the band
 * is drawn out to the left edge.
 */
private fun DayStatus.canBeALeftMark() = this == DayStatus.Selected || this == DayStatus.LastDay
/**
 * Selected or FirstDay on the last column means the range goes on to the next week.
 */
private fun DayStatus.canBeARightMark() = this == DayStatus.Selected || this == DayStatus.FirstDay
/**
 * Only Selected fills the whole cell. The end days instead draw half bands and circles in
 * DayStatusContainer.
 */
private fun color(status: DayStatus, theme: TogglColors) = when (status) {
    DayStatus.Selected -> theme.primary
    else -> Color.Transparent
}

/**
 * These four statuses count as being inside the selected range. Disabled and Enabled do not.
 */
private val DayStatus.isMarked get() = this == DayStatus.Selected || this == DayStatus.FirstDay || this == DayStatus.LastDay || this == DayStatus.FirstAndLastDay

@Preview
@Composable
private fun DarkWeek() = WeekPreview(true)

@Preview
@Composable
private fun LightWeek() = WeekPreview(false)

/**
 * Shows three weeks covering middle ranges, one-day ranges and ranges that run past the week, in
 * the chosen theme.
 */
@Composable
private fun WeekPreview(darkTheme: Boolean) {
    // Both ends are Disabled, so neither side band is coloured.
    val thisWeek = listOf(
        DateRangePickerDay(dayInMonth = "1", status = DayStatus.Disabled, isFromCurrentMonth = false, isToday = false, dateTime = OffsetDateTime.now()),
        DateRangePickerDay(dayInMonth = "2", status = DayStatus.Enabled, isFromCurrentMonth = true, isToday = false, dateTime = OffsetDateTime.now()),
        DateRangePickerDay(dayInMonth = "3", status = DayStatus.FirstDay, isFromCurrentMonth = true, isToday = false, dateTime = OffsetDateTime.now()),
        DateRangePickerDay(dayInMonth = "4", status = DayStatus.Selected, isFromCurrentMonth = true, isToday = false, dateTime = OffsetDateTime.now()),
        DateRangePickerDay(dayInMonth = "5", status = DayStatus.LastDay, isFromCurrentMonth = true, isToday = false, dateTime = OffsetDateTime.now()),
        DateRangePickerDay(dayInMonth = "6", status = DayStatus.Enabled, isFromCurrentMonth = true, isToday = false, dateTime = OffsetDateTime.now()),
        DateRangePickerDay(dayInMonth = "7", status = DayStatus.Disabled, isFromCurrentMonth = false, isToday = false, dateTime = OffsetDateTime.now()),
    )
    // LastDay first and FirstDay last: both side bands are filled, and the FirstAndLastDay in the
    // middle gets only a circle.
    val thisWeekLeftBordered = listOf(
        DateRangePickerDay(dayInMonth = "1", status = DayStatus.LastDay, isFromCurrentMonth = false, isToday = false, dateTime = OffsetDateTime.now()),
        DateRangePickerDay(dayInMonth = "2", status = DayStatus.Enabled, isFromCurrentMonth = true, isToday = false, dateTime = OffsetDateTime.now()),
        DateRangePickerDay(dayInMonth = "3", status = DayStatus.Enabled, isFromCurrentMonth = true, isToday = false, dateTime = OffsetDateTime.now()),
        DateRangePickerDay(dayInMonth = "4", status = DayStatus.FirstAndLastDay, isFromCurrentMonth = true, isToday = false, dateTime = OffsetDateTime.now()),
        DateRangePickerDay(dayInMonth = "5", status = DayStatus.Enabled, isFromCurrentMonth = true, isToday = false, dateTime = OffsetDateTime.now()),
        DateRangePickerDay(dayInMonth = "6", status = DayStatus.Enabled, isFromCurrentMonth = true, isToday = false, dateTime = OffsetDateTime.now()),
        DateRangePickerDay(dayInMonth = "7", status = DayStatus.FirstDay, isFromCurrentMonth = false, isToday = false, dateTime = OffsetDateTime.now()),
    )
    // Selected at both ends is out of month, but it is marked, so the text stays white and both
    // bands are filled.
    val thisWeekBorderedOutMonth = listOf(
        DateRangePickerDay(dayInMonth = "1", status = DayStatus.Selected, isFromCurrentMonth = false, isToday = false, dateTime = OffsetDateTime.now()),
        DateRangePickerDay(dayInMonth = "2", status = DayStatus.LastDay, isFromCurrentMonth = true, isToday = false, dateTime = OffsetDateTime.now()),
        DateRangePickerDay(dayInMonth = "3", status = DayStatus.Enabled, isFromCurrentMonth = true, isToday = false, dateTime = OffsetDateTime.now()),
        DateRangePickerDay(dayInMonth = "4", status = DayStatus.FirstAndLastDay, isFromCurrentMonth = true, isToday = false, dateTime = OffsetDateTime.now()),
        DateRangePickerDay(dayInMonth = "5", status = DayStatus.Enabled, isFromCurrentMonth = true, isToday = false, dateTime = OffsetDateTime.now()),
        DateRangePickerDay(dayInMonth = "6", status = DayStatus.FirstDay, isFromCurrentMonth = true, isToday = false, dateTime = OffsetDateTime.now()),
        DateRangePickerDay(dayInMonth = "7", status = DayStatus.Selected, isFromCurrentMonth = false, isToday = false, dateTime = OffsetDateTime.now()),
    )
    ThemedPreview(darkTheme) {
        Column {
            // A no-op dispatcher is enough for previews, since taps only send events.
            Week(week = thisWeek) {}
            Week(week = thisWeekLeftBordered) {}
            Week(week = thisWeekBorderedOutMonth) {}
        }
    }
}

/**
 * Shows the chip row in the dark theme with one selected chip.
 */
@Preview
@Composable
private fun DarkShortcutsPreview() {
    ThemedPreview(isDarkTheme = true) {
        val shortcutsList = listOf(
            DateRangePickerShortcutInfo(label = "Last 7 days", isSelected = false, shortcut = DateRangePickerShortcut.LAST_7_DAYS),
            DateRangePickerShortcutInfo(label = "Current month", isSelected = true, shortcut = DateRangePickerShortcut.CURRENT_MONTH),
            DateRangePickerShortcutInfo(label = "Last year", isSelected = false, shortcut = DateRangePickerShortcut.PREVIOUS_YEAR),
            DateRangePickerShortcutInfo(label = "All time", isSelected = false, shortcut = DateRangePickerShortcut.ALL_TIME),
        )
        // The trailing lambda fills the dispatcher, so taps in the preview do nothing.
        Shortcuts(shortcuts = shortcutsList) {}
    }
}

/**
 * The same chip row in the light theme.
 */
@Composable
@Preview
private fun LightShortcutsPreview() {
    ThemedPreview(isDarkTheme = false) {
        val shortcutsList = listOf(
            DateRangePickerShortcutInfo(label = "Last 7 days", isSelected = false, shortcut = DateRangePickerShortcut.LAST_7_DAYS),
            DateRangePickerShortcutInfo(label = "Current month", isSelected = true, shortcut = DateRangePickerShortcut.CURRENT_MONTH),
            DateRangePickerShortcutInfo(label = "Last year", isSelected = false, shortcut = DateRangePickerShortcut.PREVIOUS_YEAR),
            DateRangePickerShortcutInfo(label = "All time", isSelected = false, shortcut = DateRangePickerShortcut.ALL_TIME),
        )
        Shortcuts(shortcuts = shortcutsList) {}
    }
}

/**
 * Shows the header with the Done button enabled.
 */
@Preview
@Composable
private fun MonthHeaderPreview() = ThemedPreview {
    MonthHeader(monthYear = "February 2022", isDoneButtonEnabled = true) {}
}

@Preview
@Composable
private fun DaysOfWeekPreview() = ThemedPreview {
    DaysOfWeek(labels = listOf("Mo", "Tu", "We", "Th", "Fr", "Sa", "Su"))
}

@Preview
@Composable
private fun DayPreviews() = ThemedPreview {
    Column {
        Day(day = DateRangePickerDay(dayInMonth = "1", status = DayStatus.Disabled, isFromCurrentMonth = false, isToday = false, dateTime = OffsetDateTime.now())) {}
        Day(day = DateRangePickerDay(dayInMonth = "1", status = DayStatus.FirstDay, isFromCurrentMonth = true, isToday = false, dateTime = OffsetDateTime.now())) {}
        // An out-of-month LastDay that is today still gets primary text, since the marked-today
        // branch comes first in textColor.
        Day(day = DateRangePickerDay(dayInMonth = "1", status = DayStatus.LastDay, isFromCurrentMonth = false, isToday = true, dateTime = OffsetDateTime.now())) {}
        Day(day = DateRangePickerDay(dayInMonth = "1", status = DayStatus.LastDay, isFromCurrentMonth = true, isToday = true, dateTime = OffsetDateTime.now())) {}
        Day(day = DateRangePickerDay(dayInMonth = "1", status = DayStatus.FirstAndLastDay, isFromCurrentMonth = true, isToday = false, dateTime = OffsetDateTime.now())) {}
        // FirstAndLastDay on today shows a circle with the inner fill and no half band.
        Day(day = DateRangePickerDay(dayInMonth = "1", status = DayStatus.FirstAndLastDay, isFromCurrentMonth = true, isToday = true, dateTime = OffsetDateTime.now())) {}
    }
}
