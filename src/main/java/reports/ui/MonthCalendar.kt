/*
 * Draws a swipeable month calendar for picking a date range from the view model's months,
 * shortcuts and export flag. CalendarContent chooses the opening page and stacks a header showing
 * that page's title, the shortcut list and the pager. Each page is a MonthView: a weekday header,
 * then one WeekRow of DayCells per week. Each day's DayType picks its fill and marks, so a
 * selected range reads as one band across cells and weeks. Day taps, close and share all go out
 * through the same action callback, with the day, false or the export flag as argument.
 */
package reports.ui

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.reports2.DayType
import app.reports2.CustomDateRangePickerDay
import app.reports2.CustomDateRangePickerMonthInfo
import app.reports2.ReportsCustomDateRangePickerViewModel as DateRangePickerViewModel
import app.util.toOffset
import app.ui.components.DayCircle
import app.ui.components.RangeEdgeBackground
import app.ui.components.SelectedDayBackground
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess.currentColors
import app.settings.ui2.SendActionRef

/**
 * Opens on the last month holding a range end, or else on the newest month; e.g. 12 months with no
 * range end opens page 11. With no months nothing is drawn, since the header reads
 * months[currentPage].
 */
@Composable
fun CalendarContent(viewModel: DateRangePickerViewModel, sendReportsAction: SendActionRef) {
    val months = viewModel.months
    if (months.isEmpty()) return
    // Last month that holds the end of the selected range, -1 if none
    val lastSelectedIndex = months.indexOfLast { month ->
        month.days.any { d -> d.isFromCurrentMonth && (d.status == DayType.LastDay || d.status == DayType.FirstAndLastDay) }
    }
    val size = months.size
    val initialIndex = if (lastSelectedIndex != -1) lastSelectedIndex else size - 1
    val pagerState = rememberPagerState(initialPage = initialIndex, pageCount = { size })
    // The initial page only counts on first composition, so this effect moves the pager whenever
    // the month holding the range end changes.
    LaunchedEffect(lastSelectedIndex) {
        pagerState.scrollToPage(if (lastSelectedIndex != -1) lastSelectedIndex else size - 1)
    }
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        MonthHeader(
            label = months[pagerState.currentPage].title,
            showExport = viewModel.showExport,
            sendReportsAction = sendReportsAction
        )
        ShortcutList(viewModel.shortcuts, sendReportsAction)
        // Measures the pager with the incoming constraints and takes the tallest result as its own
        // height, 0 if nothing was measured, at full available width.
        SubcomposeLayout { constraints ->
            val placeables = subcompose(Unit) {
                MonthPager(pagerState, viewModel, sendReportsAction)
            }.map { it.measure(constraints) }
            val height = placeables.maxOfOrNull { it.height } ?: 0
            layout(constraints.maxWidth, height) {
                placeables.forEach { it.placeRelative(0, 0) }
            }
        }
    }
}

/**
 * Gap between week rows on screens under 400dp tall.
 */
private val DayCellVerticalPadding = 2.dp

@Composable
fun MonthPager(pagerState: PagerState, viewModel: DateRangePickerViewModel, sendReportsAction: SendActionRef) {
    // Pages are keyed by month title, so titles must be distinct within the list.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.testTag("MonthPager"),
        key = { page -> viewModel.months[page].title }
    ) { page ->
        MonthView(
            month = viewModel.months[page],
            daysOfTheWeekLabels = viewModel.daysOfTheWeekLabels,
            sendReportsAction = sendReportsAction
        )
    }
}

@Composable
fun MonthView(
    modifier: Modifier = Modifier,
    month: CustomDateRangePickerMonthInfo,
    daysOfTheWeekLabels: List<String>,
    sendReportsAction: (Any) -> Unit
) {
    Column(modifier = modifier) {
        // Rows fill the width but centre their own content, so the weekday header and week rows
        // line up in the same columns.
        val rowModifier = Modifier
            .fillMaxWidth()
            .wrapContentWidth(Alignment.CenterHorizontally)
        DaysOfWeekHeader(rowModifier, daysOfTheWeekLabels)
        month.weeks.forEach { week ->
            WeekRow(rowModifier, week, sendReportsAction)
            // A spacer follows every week, the last one included: 8dp at 400dp screen height or
            // more, otherwise 2dp, the same threshold cellHeight uses.
            Spacer(
                modifier = Modifier.height(
                    if (LocalConfiguration.current.screenHeightDp >= 400) 8.dp else DayCellVerticalPadding
                )
            )
        }
    }
}

@Composable
fun MonthHeader(
    modifier: Modifier = Modifier,
    label: String,
    showExport: Boolean,
    sendReportsAction: (Any) -> Unit
) {
    // Landscape drops the top padding to save vertical space.
    val topPad = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        0.dp
    } else SpacingTokens.space8

    Row(
        modifier = modifier
            .padding(horizontal = SpacingTokens.space8)
            .padding(top = topPad)
            .widthIn(max = cellHeight() * 8)
    ) {
        // Close sends false through the shared action callback.
        Button(onClick = { sendReportsAction(false) }) {
            Icon(Icons.Filled.Close, contentDescription = null)
        }
        Text(
            text = label,
            modifier = Modifier
                .weight(1f)
                .wrapContentSize(Alignment.Center)
                .align(Alignment.CenterVertically)
                .testTag("MonthHeader")
        )
        // Share is disabled unless showExport is true, so a tap always sends true.
        Button(
            onClick = { sendReportsAction(showExport) },
            enabled = showExport
        ) {
            Icon(Icons.Filled.Share, contentDescription = null)
        }
    }
}

/**
 * 36dp when screen height is under 400dp, else 44dp; e.g. 399dp gives 36dp and 400dp gives 44dp.
 */
@Composable
fun cellHeight(): Dp {
    val isCompact = LocalConfiguration.current.screenHeightDp < 400
    return if (isCompact) 36.dp else 44.dp
}

/**
 * Reads week[0] and week[6], so each week needs at least seven days. The two edge surfaces split
 * leftover width evenly, centring the seven cells and carrying the range fill out to the row ends
 * when it crosses a week boundary.
 */
@Composable
fun WeekRow(
    modifier: Modifier,
    week: List<CustomDateRangePickerDay>,
    sendReportsAction: (Any) -> Unit
) {
    val colors = currentColors()
    // The range runs on from the previous week
    val startBackground = when (week[0].status) {
        DayType.LastDay, DayType.Middle -> colors.accent.surface
        else -> Color.Transparent
    }
    // The range runs on into the next week
    val endBackground = when (week[6].status) {
        DayType.FirstDay, DayType.Middle -> colors.accent.surface
        else -> Color.Transparent
    }
    Row(modifier = modifier) {
        val edgeModifier = Modifier
            .weight(1f)
            .heightIn(max = cellHeight())
        Surface(modifier = edgeModifier, color = startBackground) {}
        for (day in week) {
            DayCell(day = day, sendReportsAction = sendReportsAction)
        }
        Surface(modifier = edgeModifier, color = endBackground) {}
    }
}

@Composable
fun WeekSurface(
    modifier: Modifier = Modifier,
    color: Color = Color.Transparent,
    content: @Composable () -> Unit
) {
    Surface(
        modifier = modifier.size(cellHeight(), cellHeight()),
        color = color
    ) {
        Box(contentAlignment = Alignment.Center) {
            content()
        }
    }
}

/**
 * Highlighted days report as selected, Disabled days ignore taps, and a tap sends the day object
 * itself. The test tag joins day of month, month and year of the converted date with dots.
 */
@Composable
fun DayCell(
    day: CustomDateRangePickerDay,
    modifier: Modifier = Modifier,
    sendReportsAction: (Any) -> Unit
) {
    val date = day.dateTime.toOffset()
    val type = day.status
    val cellModifier = modifier
        .selectable(
            selected = type.isHighlighted(),
            enabled = type != DayType.Disabled,
            role = null
        ) { sendReportsAction(day) }
        .testTag("${date.dayOfMonth}.${date.month}.${date.year}")
    val colors = currentColors()
    // Only Middle days get a full-cell fill here; range ends get half fills in DayContent.
    val bg = when (type) {
        DayType.Middle -> colors.accent.surface
        else -> Color.Transparent
    }
    WeekSurface(cellModifier, bg) {
        DayContent(type, day.isToday) { Text(text = date.dayOfMonth.toString()) }
    }
}

/**
 * Highlighted days stack, in order, a half-cell fill for FirstDay or LastDay, the selected
 * background, a marker circle if today, then the label. A today that is not highlighted gets an
 * outline ring instead; other days show only the label.
 */
@Composable
fun DayContent(
    type: DayType,
    isToday: Boolean,
    content: @Composable () -> Unit
) {
    val isLtr = LocalLayoutDirection.current == LayoutDirection.Ltr
    if (type.isHighlighted()) {
        Box {
            val accent = currentColors().accent.surface
            // Fill the half of the cell towards the rest of the range
            when (type) {
                // FirstDay and LastDay pass opposite flags, and both flip with layout direction,
                // so each end's half fill faces the rest of the range in left-to-right and
                // right-to-left layouts alike.
                DayType.FirstDay -> RangeEdgeBackground(accent, !isLtr)
                DayType.LastDay -> RangeEdgeBackground(accent, isLtr)
                else -> {}
            }
            SelectedDayBackground(color = accent)
            if (isToday) {
                DayCircle(
                    modifier = Modifier.padding(3.dp),
                    color = currentColors().accent.marker
                )
            }
            content()
        }
    } else if (!isToday) {
        content()
    } else {
        Box {
            // The ring is drawn before the label so the number stays on top.
            TodayOutline()
            content()
        }
    }
}

@Composable
fun TodayOutline() {
    // Stroke width is in pixels, so 2dp is converted through the current density.
    val density = LocalDensity.current
    DayCircle(
        modifier = Modifier.padding(3.dp),
        color = currentColors().accent.surface,
        style = Stroke(width = with(density) { 2.dp.toPx() })
    )
}

/**
 * Each label sits in a cell-sized surface, so weekday columns match the day cells below; tags
 * carry the label's position in the list.
 */
@Composable
fun DaysOfWeekHeader(modifier: Modifier = Modifier, labels: List<String>) {
    Row(modifier = modifier) {
        labels.forEachIndexed { index, label ->
            DayOfWeekLabel(modifier = Modifier.testTag("DayOfWeek#$index"), label = label)
        }
    }
}

@Composable
fun DayOfWeekLabel(modifier: Modifier, label: String) {
    // The given modifier goes on the text, not on the surface.
    WeekSurface {
        Text(
            text = label,
            modifier = modifier
        )
    }
}

/**
 * True for the four range statuses; every other DayType, Disabled included, is false.
 */
fun DayType.isHighlighted(): Boolean = this == DayType.Middle ||
    this == DayType.FirstAndLastDay ||
    this == DayType.FirstDay ||
    this == DayType.LastDay
