/*
 * Draws a timeline bar chart into a Compose draw scope as a reusable draw lambda. Each invoke
 * sizes the bars and gaps from the width left after the legend and the right spacing. It draws
 * three horizontal guide lines, the y-axis labels and, optionally, the start and end dates. It
 * then paints each bar as a filled segment with a total segment stacked above it, adding two-line
 * date labels per bar when the start and end dates are hidden. All text goes through the one
 * shared textPaint, whose alignment, size and colour the helpers change, so the order of the
 * drawing steps decides which settings each label inherits.
 */
package reports.ui

import android.graphics.Paint
import android.graphics.Rect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import reporting.BarChartInfo
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

/**
 * The drawer for drawing the Timeline chart.
 *
 * @property columnCount      Amount of vertical bars (and gaps between).
 * @property lineColor        The color of horizontal lines.
 * @property textColor        The color of axis values and date labels.
 * @property textPaint        The paint for drawing the axis labels and axis values.
 * @property info             The units to be drawn on canvas.
 * @property startDate        Start date passed to the graph to display
 * @property endDate          End date passed to the graph to display
 * @property datesHidden      Indicates if the start and end dates should be hidden; the per-bar date labels are drawn instead
 * @property fillColor        The color of the line drawn for empty bars.
 * @property strokeColor      The color of the filled part of bars.
 * @property accentColor      The color of the part of bars between the filled and the total value.
 * @property textBounds       The bounds of the date text.
 */
class TimelineDrawer(
    private val columnCount: Int,
    private val lineColor: Long,
    private val textColor: Long,
    private val textPaint: Paint,
    private val info: BarChartInfo,
    private val startDate: String,
    private val endDate: String,
    private val datesHidden: Boolean,
    private val fillColor: Long,
    private val strokeColor: Long,
    private val accentColor: Long,
    private val textBounds: Rect
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        val barWidth: Float
        val freeSpace: Float
        val startX: Float
        val endX: Float
        val endY: Float
        val lineY: Float
        // Horizontal room for the bars is the full width minus LegendWidth on the left and
        // TinySpacing on the right. Vertical room is the full height minus the header and the
        // bottom legend spacing.
        val canvasWidth = scope.size.width - scope.run { (LegendWidth + TinySpacing).toPx() }
        val canvasHeight =
            scope.size.height - scope.run { (ChartHeaderHeight + LegendSpacing).toPx() }

        // Bars take an equal share of the width but never more than SmallSpacing. Gaps take the
        // leftover share, with at least a fifth of a bar. Example: width 300, 10 columns and
        // SmallSpacing of 20 px give bars of 20, gaps of 10 and a total of 290.
        var currentBarWidth = min(canvasWidth / columnCount, scope.run { SmallSpacing.toPx() })
        val tst = currentBarWidth * columnCount
        var spaceUsed = max((canvasWidth - (tst)) / columnCount, currentBarWidth * 0.2f)
        val gapLength = (columnCount - 1) * spaceUsed


        val tot = tst + gapLength
        // When bars plus gaps overflow, only the bar width shrinks; the gap values stay as
        // computed. Example: width 100 with 10 columns gives bars of 10, gaps of 2 and a total of
        // 118, so the bars become 8.
        if (tot > canvasWidth) {
            currentBarWidth *= 0.8f
        }

        barWidth = currentBarWidth
        freeSpace = spaceUsed

        startX = scope.run { LegendWidth.toPx() }
        endX = scope.size.width - scope.run { TinySpacing.toPx() }
        endY = scope.size.height - scope.run { LegendSpacing.toPx() }
        // The middle guide line sits halfway down the chart area below the header.
        lineY = (canvasHeight / 2) + scope.run { ChartHeaderHeight.toPx() }
        // Per-bar labels use a baseline 1.25 times ChartPaddingWithGap below the bottom line,
        // which is above the start/end date baseline at twice that padding.
        val dateTimeY = endY + scope.run { ChartPaddingWithGap.toPx() } * 1.25f

        // Guide lines and axis text are drawn before the bars, so the bars paint over them.
        drawAxisLines(
            endY = endY,
            lineY = lineY,
            scope = scope,
        )

        // Axis values start AxisValuesPadding to the right of the bar area's right edge.
        drawAxisValues(
            startX = endX + scope.run { AxisValuesPadding.toPx() },
            endY = endY,
            lineY = lineY,
            scope = scope,
        )

        if (!datesHidden) drawStartEndDate(
            endY = endY,
            scope = scope,
        )

        val clipW = scope.size.width
        val clipH = scope.size.height

        scope.clipRect(left = 0F, top = 0F, right = clipW, bottom = clipH) {
            val fillColor = this@TimelineDrawer.fillColor.toColor()
            val strokeColor = this@TimelineDrawer.strokeColor.toColor()
            val accentColor = this@TimelineDrawer.accentColor.toColor()
            val textColor = this@TimelineDrawer.textColor.toColor()

            val canvas = drawContext.canvas
            val bars = info.bars
            val dates = info.xLabels
            val datesSize = dates.size
            // Centres the bars by splitting the unused width evenly on both sides. In the
            // 118-to-100 example, (100 - (80 + 18)) / 2 gives a 1 px lead.
            var localStartX = startX + (canvasWidth - ((columnCount*barWidth)+gapLength))/2
            val width = barWidth
            // Captured after drawAxisValues has set the size to 12 sp, so each bar's label starts
            // again from that size.
            val originalTextSize = textPaint.textSize

            // Replaces the LEFT or RIGHT alignment left on the paint by the axis and date helpers.
            textPaint.textAlign = Paint.Align.CENTER
            bars.forEachIndexed { index, bar ->
                val localEndX = localStartX + width

                val fv = bar.filledValue
                val hasFV = fv > 0.0
                val tv = bar.totalValue
                val hasTV = tv > fv

                // A bar with no filled value and no total above it is drawn as a hairline on the
                // bottom line.
                if (!hasFV && !hasTV) {
                    scope.drawLine(
                        start = Offset(localStartX, endY),
                        end = Offset(localEndX, endY),
                        color = fillColor,
                        strokeWidth = 0F,
                    )
                } else {
                    // Heights scale linearly with the chart height. For example, a filled value of
                    // 0.5, a height of 200 px and a factor of 1 give a 100 px segment rising from
                    // endY.
                    val h = (fv * canvasHeight * info.barsScalingFactor).toFloat()
                    var y1 = endY - h
                    // parts lower than one pixel are shifted up by one pixel
                    if (hasFV && h < 1F) y1 -= 1F
                    scope.drawRect(
                        color = strokeColor,
                        topLeft = Offset(localStartX, y1),
                        size = Size(width, h),
                    )
                    // The part between the filled value and the total is stacked directly above
                    // the filled segment, with its top at ty1.
                    val th = ((tv - fv) * canvasHeight * info.barsScalingFactor).toFloat()
                    var ty1 = y1 - th
                    // Applies the same one-pixel lift to the top of the total segment.
                    if (hasTV && th < 1F) ty1 -= 1F
                    scope.drawRect(
                        color = accentColor,
                        topLeft = Offset(localStartX, ty1),
                        size = Size(width, th),
                    )
                }
                // Labels are drawn only when the start and end dates are hidden, and only for bars
                // that have a matching xLabels entry.
                if (datesHidden && index < datesSize) {
                    val dateAsStrings = dates[index].split("\n")
                    // Only labels with exactly one line break are drawn. The text after the break
                    // goes on the upper line and the text before it goes below.
                    if (dateAsStrings.size == 2) {
                        textPaint.color = textColor.toArgb()
                        val nextLocalStartX = localStartX
                        val textX = nextLocalStartX + (localEndX - nextLocalStartX)/2f
                        // Reset for each bar so that a size shrunk for an earlier label does not
                        // carry over.
                        textPaint.textSize = originalTextSize
                        canvas.nativeCanvas.drawText(
                            dateAsStrings[1],
                            textX,
                            dateTimeY,
                            textPaint,
                        )
                        textPaint.getTextBounds(dateAsStrings[0], 0, dateAsStrings[0].length, textBounds)
                        // A first part wider than the bar is measured at size 48 and resized in
                        // proportion. For example, a 40 px bar and a measured width of 120 give
                        // floor(48 * 40 / 120) = 16.
                        if (textBounds.width() > width) {
                            textPaint.textSize = 48f
                            textPaint.getTextBounds(dateAsStrings[0], 0, dateAsStrings[0].length, textBounds)
                            textPaint.textSize = floor((48f * width) / textBounds.width())
                        }
                        // Measured again at the final size so that the lower line's offset uses
                        // its real height.
                        textPaint.getTextBounds(dateAsStrings[0], 0, dateAsStrings[0].length, textBounds)
                        canvas.nativeCanvas.drawText(
                            dateAsStrings[0],
                            textX,
                            DateLabelsSpacing.toPx() + (textBounds.height() + dateTimeY),
                            textPaint,
                        )

                    }
                }
                // Moves right by the bar width plus one gap.
                localStartX = localEndX + freeSpace
            }
        }
    }

    /**
     * Draws full-width 1 dp lines at the bottom of the header, at the middle of the chart area and
     * at the bottom line.
     */
    private fun drawAxisLines(
        endY: Float,
        lineY: Float,
        scope: DrawScope
    ) {
        val color = lineColor.toColor()
        val strokeWidth = scope.run { 1.dp.toPx() }

        scope.drawLine(
            color = color,
            start = Offset(x = 0F, y = scope.run { ChartHeaderHeight.toPx() }),
            end = Offset(x = scope.size.width, y = scope.run { ChartHeaderHeight.toPx() }),
            strokeWidth = strokeWidth
        )

        scope.drawLine(
            color =color,
            start = Offset(x = 0F, y = lineY),
            end = Offset(x = scope.size.width, y = lineY),
            strokeWidth = strokeWidth
        )

        scope.drawLine(
            color = color,
            start = Offset(x = 0F, y = (endY)),
            end = Offset(x = scope.size.width, y = endY),
            strokeWidth = strokeWidth
        )
    }

    private fun drawAxisValues(
        startX: Float,
        endY: Float,
        lineY: Float,
        scope: DrawScope
    ) {
        // Holds the header height in pixels; the top label's baseline sits ChartPadding above the
        // header line.
        val strokeWidth = scope.run { ChartHeaderHeight.toPx() }

        with(scope.drawContext.canvas.nativeCanvas) {
            textPaint.textAlign = Paint.Align.LEFT
            // Sets 12 sp and the text colour on the shared paint; the start/end dates and the bar
            // labels then use these settings too.
            textPaint.textSize = scope.run { 12.sp.toPx() }
            textPaint.color = textColor.toColor().toArgb()

            // Each label's baseline sits ChartPadding above its own line: top, middle or bottom.
            drawText(info.yLabels.top, startX, strokeWidth - scope.run { ChartPadding.toPx() }, textPaint)
            drawText(info.yLabels.middle, startX, lineY - scope.run { ChartPadding.toPx() }, textPaint)
            drawText(info.yLabels.bottom, startX, endY - scope.run { ChartPadding.toPx() }, textPaint)
        }
    }

    /**
     * The start date is left-aligned at the legend edge and the end date is right-aligned
     * TinySpacing from the right edge. Both sit twice ChartPaddingWithGap below the bottom line.
     */
    private fun drawStartEndDate(endY: Float, scope: DrawScope) {
        val startDatePadding = scope.run { LegendWidth.toPx() }
        val endDatePadding = scope.run { TinySpacing.toPx() }
        val endDatePaddingY = (endY + scope.run { ChartPaddingWithGap.toPx() } * 2)

        with(scope.drawContext.canvas.nativeCanvas) {
            textPaint.textAlign = Paint.Align.LEFT
            drawText(startDate, startDatePadding, endDatePaddingY, textPaint)

            textPaint.textAlign = Paint.Align.RIGHT
            drawText(endDate, scope.size.width - endDatePadding, endDatePaddingY, textPaint)
        }
    }
}
