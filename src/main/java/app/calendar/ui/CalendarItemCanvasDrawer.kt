/*
 * Marks where a calendar item starts and ends within the day being drawn. A start marker goes at
 * the top-right of the canvas when the item starts on the reference date. A stop marker goes at
 * the bottom-left when a finished item ends on that date. Each marker is a 3 dp white disc with a
 * stroked outline in the line color drawn over it.
 */
package app.calendar.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.calendar.ColumnLayoutItem
import app.calendar.getEndTime
import app.calendar.getStartTime
import app.calendar.isRunning
import app.ui.geometry.OffsetMath
import app.ui.theme.SpacingTokens
import app.util.toLocalZone
import java.time.LocalDate

// Draws start and stop dots for an item whose start or end falls on the reference date.
internal class CalendarItemCanvasDrawer(
    private val calendarItem: ColumnLayoutItem,
    private val referenceDate: LocalDate,
    private val lineColor: Color
) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        with(canvas) {
            // The start is shifted to the local zone before its date is taken, so the comparison
            // uses the calendar day the user sees rather than the stored offset's day.
            val localStartDate = getStartTime(calendarItem).toLocalZone().toLocalDate()
            if (referenceDate == localStartDate) {
                // Start dot: white fill with an outline in the line color
                drawCircle(
                    color = Color.White,
                    radius = 3.dp.toPx(),
                    center = OffsetMath.offsetOf(
                        size.width - SpacingTokens.space8.toPx(),
                        0f)
                )
                // The outline is drawn after the white fill so it sits on top; reversing the two
                // calls would hide the outline under the disc.
                drawCircle(
                    color = lineColor,
                    radius = 3.dp.toPx(),
                    center = OffsetMath.offsetOf(
                        size.width - SpacingTokens.space8.toPx(),
                        0f
                    ),
                    style = Stroke()
                )
            }
            // A running item has no end to mark yet, so the stop marker is only considered for
            // items that are not running.
            if (!isRunning(calendarItem)) {
                // When the end time is null, nothing is drawn for the end.
                getEndTime(calendarItem)?.let { endTime ->
                    val localEndDate = endTime.toLocalZone().toLocalDate()
                    // The stop marker sits space8 in from the left edge, on the bottom edge,
                    // mirroring the start marker's top-right spot.
                    if (localEndDate == referenceDate) {
                        // Stop dot: same style as start
                        drawCircle(
                            color = Color.White,
                            radius = 3.dp.toPx(),
                            center = OffsetMath.offsetOf(
                                SpacingTokens.space8.toPx(),
                                size.height
                            )
                        )
                        drawCircle(
                            color = lineColor,
                            radius = 3.dp.toPx(),
                            center = OffsetMath.offsetOf(
                                SpacingTokens.space8.toPx(),
                                size.height
                            ),
                            style = Stroke()
                        )
                    }
                }
            }
        }
    }
}
