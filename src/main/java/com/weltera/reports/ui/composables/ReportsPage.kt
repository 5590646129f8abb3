/*
 * Renders the reports screen as a single LazyColumn with one row per ReportState, built from three
 * collected flows. ReportItem picks the composable for each state, and taps travel upward as
 * ReportEvent actions through dispatcher. The tooltip flag is handed to every row, but only the
 * date range chip uses it. Colours for the donut and its legend arrive as hex strings and are
 * parsed by toColor.
 */
package com.weltera.reports.ui.composables

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.reports2.FilterSelection
import app.reports2.FilterType
import app.reports2.LoadingItem
import app.reports2.ReportEvent as ReportsAction
import app.reports2.ReportState
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.models.domain.OnboardingHint
import com.weltera.onboarding.domain.OnboardingAction
import com.weltera.reports.R
import kotlinx.coroutines.flow.Flow
import reporting.BarChartInfo
import reporting.BillableData
import reporting.DonutChartLegendInfo
import reporting.DonutSlice

/**
 * The reports screen: the items the reports selector made, top to bottom, in one scrolling list.
 * The date range chip carries the change-date-range tooltip while that onboarding hint is active.
 */
@Composable
fun ReportsPage(
    mainContentViewModelsFlow: Flow<List<ReportState>>,
    shouldScrollToTopFlow: Flow<Boolean>,
    shouldShowCalendarOnboardingTooltipFlow: Flow<Boolean>,
    onboardingDispatcher: (OnboardingAction) -> Unit,
    dispatcher: (ReportsAction) -> Unit
) {
    // Until the flows emit, the list is empty and both flags are false, so the first frame is an
    // empty page with no tooltip.
    val mainContentViewModels by mainContentViewModelsFlow.collectAsState(emptyList())
    val shouldScrollToTop by shouldScrollToTopFlow.collectAsState(false)
    val shouldShowCalendarOnboardingTooltip by shouldShowCalendarOnboardingTooltipFlow.collectAsState(false)
    // Remembered across recompositions, so the scroll position survives list updates; the
    // scroll-to-top effect drives this same state.
    val listState = rememberLazyListState()

    // A reselected tab asks for the top; the store is told once the list is there.
    LaunchedEffect(shouldScrollToTop) {
        // The effect restarts only when the flag's value changes, and a false value does nothing.
        // A flag that stays true starts no new scroll until it turns false and back.
        if (shouldScrollToTop) {
            listState.animateScrollToItem(0)
            // Sent only after animateScrollToItem returns. If the flag changes mid-scroll, the
            // effect is cancelled and this action is never sent.
            dispatcher(ReportsAction.OnViewScrolledToTop)
        }
    }

    LazyColumn(
        state = listState,
        modifier = Modifier
            .fillMaxSize()
            .background(TogglTheme.colors.surfaces.surfacePrimary)
    ) {
        // One row per ReportState, in list order and keyed by position; every row receives the
        // same flag and both dispatchers.
        items(mainContentViewModels) { item ->
            ReportItem(item, shouldShowCalendarOnboardingTooltip, onboardingDispatcher, dispatcher)
        }
    }
}

/**
 * Maps each ReportState subtype to the composable that draws it, passing on only the fields that
 * composable needs.
 */
@Composable
internal fun ReportItem(
    item: ReportState,
    shouldShowCalendarOnboardingTooltip: Boolean,
    onboardingDispatcher: (OnboardingAction) -> Unit,
    dispatcher: (ReportsAction) -> Unit
) {
    when (item) {
        is ReportState.Filters -> Filters(item.selections, shouldShowCalendarOnboardingTooltip, onboardingDispatcher, dispatcher)
        is ReportState.Loading -> when (item.loadingItem) {
            // Only the total and the amounts have their own loading layout; any other LoadingItem
            // shows a single padded text bar.
            LoadingItem.Total -> LoadingTotal()
            LoadingItem.Amounts -> LoadingAmounts()
            else -> LoadingTextPlaceholder(Modifier.padding(grid_2))
        }
        is ReportState.Error -> Error(item.errorMessage, dispatcher)
        is ReportState.Total -> Total(item.total)
        is ReportState.Empty -> EmptyReport()
        is ReportState.Billable -> Billable(item.billableData)
        is ReportState.Amounts -> Amounts(item.amounts)
        is ReportState.BarChart -> BarChart(item.info)
        is ReportState.DonutChart -> DonutChart(item.slices)
        is ReportState.DonutChartLegend -> DonutChartLegend(item.legend)
        is ReportState.InviteOthers -> InviteOthers(dispatcher)
        is ReportState.AdvancedReportsOnWeb -> AdvancedReportsOnWeb(item.availableOnOtherPlansLabelVisible, dispatcher)
    }
}

/**
 * Draws one chip per FilterSelection in a row that scrolls sideways. A tap sends FilterTapped with
 * that chip's type, and a selected chip swaps to the accent background and text colours.
 */
@Composable
private fun Filters(
    selections: List<FilterSelection>,
    shouldShowCalendarOnboardingTooltip: Boolean,
    onboardingDispatcher: (OnboardingAction) -> Unit,
    dispatcher: (ReportsAction) -> Unit
) {
    // The padding comes after horizontalScroll, so it sits inside the scrolled content: the first
    // and last chips keep grid_2 from the edges and scroll along with the rest.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(grid_2),
        horizontalArrangement = Arrangement.spacedBy(grid_1)
    ) {
        selections.forEach { selection ->
            Box {
                // The order is background, then clickable, then padding. The pill's colour and its
                // tap area both cover the padding, so the whole pill responds to a tap, not just
                // the text.
                Text(
                    text = selection.label,
                    modifier = Modifier
                        .background(
                            if (selection.isSelected) TogglTheme.colors.accent._020 else TogglTheme.colors.ui._010,
                            RoundedCornerShape(16.dp)
                        )
                        .clickable { dispatcher(ReportsAction.FilterTapped(selection.type)) }
                        .padding(horizontal = grid_2, vertical = grid_1),
                    color = if (selection.isSelected) TogglTheme.colors.accent._100 else TogglTheme.colors.ui._090,
                    fontSize = 14.sp
                )
                // The tooltip lives inside this chip's Box, so it anchors to the date range chip.
                // It needs both conditions; other chips never show it.
                if (selection.type == FilterType.DateRange && shouldShowCalendarOnboardingTooltip) {
                    OnboardingHintTooltipPopup(
                        onboardingHint = OnboardingHint.Tooltip.ChangeDateRange,
                        arrowAlignment = Alignment.TopStart,
                        onboardingDispatcher = onboardingDispatcher
                    )
                }
            }
        }
    }
}

/**
 * Shown in place of the charts when the report has no data: centred, muted text across the full
 * width.
 */
@Composable
private fun EmptyReport() {
    Text(
        text = stringResource(R.string.no_data),
        modifier = Modifier
            .fillMaxWidth()
            .padding(grid_2),
        color = TogglTheme.colors.ui._060,
        textAlign = TextAlign.Center
    )
}

/**
 * The billable hours header, then the billable time as given and its percentage side by side,
 * closed by a divider.
 */
@Composable
private fun Billable(billableData: BillableData) {
    Column(modifier = Modifier.padding(start = grid_2, end = grid_2)) {
        SectionHeader(stringResource(R.string.billable_hours))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = billableData.totalBillableTime,
                color = TogglTheme.colors.ui._100,
                fontSize = 24.sp,
                fontWeight = FontWeight.Medium
            )
            // %.0f rounds to a whole number and %% prints a literal percent sign, so 66.6 is shown
            // as "67%".
            Text(
                text = "%.0f%%".format(billableData.billablePercentage),
                modifier = Modifier.padding(start = grid_2),
                color = TogglTheme.colors.ui._060
            )
        }
        SectionDivider()
    }
}

/**
 * Bars side by side, each a share of the chart's height: the whole bar is the tracked time, the
 * filled part the billable time; the y labels stand on the left, the x labels below.
 */
@Composable
private fun BarChart(info: BarChartInfo) {
    Column(modifier = Modifier.padding(start = grid_2, end = grid_2)) {
        // Fixes the chart at 160 dp high; the bar heights below are fractions of this row.
        Row(modifier = Modifier.height(160.dp)) {
            Column(
                modifier = Modifier.fillMaxHeight().padding(end = grid_1),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // SpaceBetween spreads the three y labels so the top label sits at the chart's
                // top, the bottom one at its base, and the middle one between them.
                listOf(info.yLabels.top, info.yLabels.middle, info.yLabels.bottom).forEach {
                    Text(text = it, color = TogglTheme.colors.ui._060, fontSize = 10.sp)
                }
            }
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.Bottom
            ) {
                // weight(1f) makes every bar the same width. A bar's height is totalValue times
                // barsScalingFactor as a fraction of the row, clamped to 0..1: totalValue 6 with
                // factor 0.125 gives 0.75, or 120 of the 160 dp. Bottom alignment makes bars grow
                // upward.
                info.bars.forEach { bar ->
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight((bar.totalValue * info.barsScalingFactor).toFloat().coerceIn(0f, 1f))
                            .background(TogglTheme.colors.accent._020),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        // The filled part is a fraction of its own bar, not of the chart; a zero
                        // total fills nothing instead of dividing by zero. For example,
                        // filledValue 3 of totalValue 6 fills the lower half of the bar.
                        val filled = if (bar.totalValue > 0) (bar.filledValue / bar.totalValue).toFloat() else 0f
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight(filled.coerceIn(0f, 1f))
                                .background(TogglTheme.colors.accent._100)
                        )
                    }
                }
            }
        }
        // SpaceBetween puts the first x label at the column's left edge and the last at its right,
        // with the rest spread evenly between them.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            info.xLabels.forEach {
                Text(text = it, color = TogglTheme.colors.ui._060, fontSize = 10.sp, textAlign = TextAlign.Center)
            }
        }
        SectionDivider()
    }
}

/**
 * Draws the slices as arcs of one ring, in list order, each from its own start and sweep angles.
 */
@Composable
private fun DonutChart(slices: List<DonutSlice>) {
    Box(modifier = Modifier.fillMaxWidth().padding(grid_2), contentAlignment = Alignment.Center) {
        Canvas(modifier = Modifier.size(160.dp)) {
            // The stroke is a sixth of the shorter side, and the arc box is inset by half a stroke
            // so the ring stays inside the canvas. On the 160 dp canvas that is about a 26.7 dp
            // stroke around a 133.3 dp box.
            val strokeWidth = size.minDimension / 6
            // drawArc measures angles from the 3 o'clock direction, clockwise; subtracting 90
            // moves a slice's zero to 12 o'clock, so slice angles run clockwise from the top.
            slices.forEach { slice ->
                drawArc(
                    color = slice.color.toColor(),
                    startAngle = slice.startAngle - 90f,
                    sweepAngle = slice.sweepAngle,
                    useCenter = false,
                    topLeft = androidx.compose.ui.geometry.Offset(strokeWidth / 2, strokeWidth / 2),
                    size = Size(size.width - strokeWidth, size.height - strokeWidth),
                    style = Stroke(width = strokeWidth)
                )
            }
        }
    }
}

/**
 * One legend row: a colour dot, then the project name, then the percentage and duration as given.
 */
@Composable
private fun DonutChartLegend(legend: DonutChartLegendInfo) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = grid_2, vertical = grid_1),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The dot uses the legend's hex colour; a string that can't be read shows a grey dot
        // through toColor.
        Box(modifier = Modifier.size(12.dp).background(legend.projectColorHex.toColor(), CircleShape))
        // weight(1f) gives the name all the spare width, which pushes the percentage and duration
        // to the row's right edge.
        Text(
            text = legend.projectName,
            modifier = Modifier.weight(1f).padding(start = grid_1),
            color = TogglTheme.colors.ui._100
        )
        Text(text = legend.percentage, modifier = Modifier.padding(end = grid_2), color = TogglTheme.colors.ui._060)
        Text(text = legend.duration, color = TogglTheme.colors.ui._100)
    }
}

/**
 * A prompt and two tappable texts: invite sends OnInviteMembersTapped and not now sends
 * OnNotNowTapped. Neither changes anything on this screen by itself.
 */
@Composable
private fun InviteOthers(dispatcher: (ReportsAction) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(grid_2)) {
        Text(
            text = stringResource(R.string.here_you_can_invite_members_from_your_organization),
            color = TogglTheme.colors.ui._090
        )
        Row(horizontalArrangement = Arrangement.spacedBy(grid_2), modifier = Modifier.padding(top = grid_1)) {
            Text(
                text = stringResource(R.string.invite_members),
                modifier = Modifier.clickable { dispatcher(ReportsAction.OnInviteMembersTapped) },
                color = TogglTheme.colors.accent._100,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = stringResource(R.string.not_now),
                modifier = Modifier.clickable { dispatcher(ReportsAction.OnNotNowTapped) },
                color = TogglTheme.colors.ui._060
            )
        }
    }
}

// Colours come as #RRGGBB; one that can't be read is drawn grey rather than failing the screen.
private fun String.toColor(): Color =
    runCatching { Color(android.graphics.Color.parseColor(this)) }.getOrDefault(Color.Gray)
