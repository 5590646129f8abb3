/*
 * Lays out the reports bar chart in Compose: a two-dot legend row, a fixed 200dp canvas whose
 * painting is delegated to drawBarChart, and a footer. ReportsBarChartScreen feeds it real data
 * from the view model state. EmptyReportsPlaceholder and LoadingBarChart build synthetic
 * BarChartInfo so the same layout appears dimmed behind a prompt, or in neutral colors while
 * loading. The top-level sizes are sums of SpacingTokens values.
 */
package reports.ui

import android.graphics.Paint
import android.graphics.Rect
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.SpacingTokens
import app.ui.theme.appColors
import kotlin.random.Random
import reporting.Bar
import reporting.BarChartInfo
import reporting.BarChartYLabels
import app.reports2.ReportState

val SmallSpacing = SpacingTokens.space48

val TinySpacing = SpacingTokens.space40

/**
 * LegendWidth and LegendRowWidth are separate vals with the same sum, space8 + space4, so changing
 * one leaves the other as is.
 */
val LegendWidth = SpacingTokens.space8 + SpacingTokens.space4

/**
 * Alias of TinySpacing, so it follows space40.
 */
val LegendSpacing = TinySpacing

val ChartHeaderHeight = SpacingTokens.space16 + SpacingTokens.space2

val LegendRowWidth = SpacingTokens.space8 + SpacingTokens.space4

val ChartPadding = SpacingTokens.space8

/**
 * Equals ChartPadding + ChartGap in value, but spells out space4 instead of referencing ChartGap.
 */
val ChartPaddingWithGap = ChartPadding + SpacingTokens.space4

val ChartGap = SpacingTokens.space4

@Composable
internal fun ReportsBarChartScreen(
    viewModel: ReportState.BarChart,
) {
    // The 16 start/end padding sits outside BarChart, which adds its own space8 padding to the
    // legend row and the canvas box.
    BarChart(
        modifier = Modifier
            .testTag("ReportsBarChart")
            .padding(start = SpacingTokens.space16, end = SpacingTokens.space16),
        info = viewModel.info,
    )
}

/**
 * The default colors are read from the theme when the function is called. lineColor fills the
 * first legend dot and textColor the second, and both are also passed to drawBarChart so the
 * legend matches the drawing.
 */
@Composable
fun BarChart(
    modifier: Modifier = Modifier,
    info: BarChartInfo,
    lineColor: Color = appColors().accent.accentB,
    textColor: Color = appColors().accent.accentB.copy(alpha = 0.64f),
) {
    val bars = info.bars
    val entryCount = bars.size
    val xLabels = info.xLabels
    // True when there are more than two x labels or exactly one bar. For example, the
    // placeholder's two labels and 37 bars give false, while a single bar with two labels gives
    // true. The flag is only forwarded to drawBarChart.
    val includeEmpty = xLabels.size > 2 || entryCount == 1
    // orEmpty yields empty strings when xLabels is empty, so drawBarChart always receives non-null
    // dates.
    val minDate = xLabels.firstOrNull().orEmpty()
    val maxDate = xLabels.lastOrNull().orEmpty()
    val context = LocalContext.current
    val shadowColor = appColors().neutral.neutral0
    val surfaceColor = appColors().neutral.neutral1
    val onSurfaceColor = appColors().neutral.neutral6
    Column(
        modifier = modifier,
    ) {
        // remember keeps one Paint and one Rect across recompositions, so each draw pass reuses
        // them rather than allocating new objects.
        val baseTab = remember { Paint().also { it.color = I2.g_2.p(Y0.o0_2.g) } }
        val textBounds = remember { Rect() }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(SpacingTokens.space8),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Legend dots are 6dp circles colored with the same two colors handed to the canvas.
            Box(
                modifier = Modifier
                    .size(6.dp)
                    .background(lineColor, CircleShape)
            )
            Spacer(Modifier.width(SpacingTokens.space8))
            // This resource id is reused below as legendLabel, so each spoken value names the same
            // series as the visible legend.
            Text(
                context.getString(2132017260),
                fontSize = 12.sp,
                fontWeight = A1.n_2.H,
            )
            Spacer(Modifier.width(SpacingTokens.space16))
            Box(
                modifier = Modifier
                    .size(6.dp)
                    .background(textColor, CircleShape)
            )
            Spacer(Modifier.width(SpacingTokens.space8))
            Text(
                context.getString(2132018422),
                fontSize = 12.sp,
                fontWeight = A1.n_2.H,
            )
        }

        // Accessibility description of the chart's axes and values
        val chartDescription = if (bars.isEmpty()) {
            "Empty bar chart"
        } else {
            val legendLabel = stringResource(2132017260)
            val axisTitle = stringResource(2132017336)
            val maxLabel = stringResource(2132017341)
            val yLabels = info.yLabels
            val midLabel = stringResource(2132017340)
            val minLabel = stringResource(2132017339)
            val axisDescription = """
                $axisTitle:
                $maxLabel: ${yLabels.max}
                $midLabel: ${yLabels.mid}
                $minLabel: ${yLabels.min}
            """.trimIndent()
            // When every bar has its own x label, they are paired one to one. A bar value of
            // 0.4235 under label 12/12 reads as "12/12: 42.35%" followed by the legend label,
            // because the value is multiplied by 100 and formatted to two decimals.
            val valuesDescription = if (bars.size == xLabels.size) {
                xLabels.zip(bars).joinToString("\n") { (label, bar) ->
                    "$label: ${"%.2f%%".format(bar.value * 100)} $legendLabel"
                }
            } else {
                // Otherwise the bars are numbered from 1 and only the first and last x labels are
                // spoken. With the placeholder's 37 bars and 2 labels, this gives lines #1 to #37,
                // each 3.00%, bracketed by 12/12 and 12/01.
                val firstDateLabel = stringResource(2132017337)
                val firstDate = xLabels.first()
                val values = bars.mapIndexed { index, bar ->
                    "#${index + 1}: ${"%.2f%%".format(bar.value * 100)} $legendLabel"
                }.joinToString("\n")
                val lastDateLabel = stringResource(2132017338)
                val lastDate = xLabels.last()
                "$firstDateLabel: $firstDate\n$values\n$lastDateLabel: $lastDate\n"
            }
            "$axisDescription\n$valuesDescription"
        }

        // The spoken summary is attached to the fixed-height box that holds the canvas, so it
        // describes exactly the drawn area.
        Box(
            modifier = Modifier
                .semantics { contentDescription = chartDescription }
                .fillMaxWidth()
                .padding(SpacingTokens.space8)
                .then(Modifier.height(200.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Canvas(modifier = Modifier.fillMaxSize()) {
                // Arguments are positional and several are colors, so swapping two of them would
                // still compile but paint the wrong parts.
                drawBarChart(
                    entryCount,
                    onSurfaceColor,
                    surfaceColor,
                    baseTab,
                    info,
                    minDate,
                    maxDate,
                    includeEmpty,
                    shadowColor,
                    lineColor,
                    textColor,
                    textBounds,
                )
            }
        }

        BarChartFooter(
            horizontalPadding = SpacingTokens.space8,
            verticalPadding = SpacingTokens.space24,
        )
    }
}

/**
 * Box children stack in order, so the dimmed sample chart, declared second, is drawn over the
 * clickable prompt at 70% alpha. Both are aligned to the top center.
 */
@Composable
internal fun EmptyReportsPlaceholder(
    actions: ReportsActions,
) {
    Box(
        contentAlignment = Alignment.TopCenter,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { actions.onEmptyChartClick() }
        ) {
            // Pushes the prompt text down past the sample chart's legend row. The height is
            // ChartHeaderHeight (space16 + space2) plus 38dp plus space16.
            Spacer(Modifier.height(ChartHeaderHeight + 38.dp + SpacingTokens.space16))
            Text(
                stringResource(2132018798),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = appColors().neutral.neutral4,
                fontSize = 14.sp,
            )
            Text(
                stringResource(2132017622),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = appColors().accent.accentB,
                fontSize = 14.sp,
                fontWeight = A1.n_2.H,
            )
            Spacer(Modifier.height(SpacingTokens.space48))
        }

        Box(
            modifier = Modifier.alpha(0.7f),
        ) {
            // Thirty-seven bars of 0.03 against a yMax of 1 draw a flat, low sample. Because 37
            // bars meet only two labels, the description takes the numbered branch.
            BarChart(
                info = BarChartInfo(
                    bars = (1..37)
                        .map {
                            Bar(
                                0.03,
                                0.03,
                            )
                        }
                        .toList(),
                    xLabels = listOf(
                        "12/12",
                        "12/01",
                    ),
                    yLabels = BarChartYLabels(
                        min = "10 h",
                        mid = "5 h",
                        max = "0 h",
                    ),
                    yMax = 1f,
                ),
            )
        }
    }
}

@Composable
internal fun LoadingBarChart() {
    // Forty bars get heights in [0, 1) from Random.nextDouble. They are built inside the function
    // body, so a recomposition draws a new random set. Neutral0 is used for both legend dots.
    BarChart(
        modifier = Modifier
            .testTag("ReportsLoadingBarChart")
            .padding(start = SpacingTokens.space16, end = SpacingTokens.space16),
        info = BarChartInfo(
            bars = (1..40)
                .map {
                    val barHeight = Random.nextDouble()
                    Bar(
                        barHeight,
                        barHeight,
                    )
                }
                .toList(),
            xLabels = listOf("12/12", "12/01"),
            yLabels = BarChartYLabels(
                min = "10 h",
                mid = "5 h",
                max = "0 h",
            ),
            yMax = 1f,
        ),
        lineColor = appColors().neutral.neutral0,
        textColor = appColors().neutral.neutral0,
    )
}
