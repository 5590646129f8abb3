/*
 * Lays out one day's calendar items, splitting the full height into 24 hour rows and the width
 * into each item's columns. Every child must carry CalendarLayoutParentData. Its start, duration
 * and paddings set the item's height and top offset, based on how its span meets the date. Items
 * that began on an earlier day are lifted half an hour above the top.
 */
package app.calendar.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import app.util.hourFraction
import com.google.android.gms.internal.measurement.W1_2
import java.time.LocalDate

internal class CalendarLayoutPolicy(
    private val date: LocalDate,
    private val spacing: Float,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val placeables = arrayOfNulls<Placeable>(measurables.size)
        val offsetsX = IntArray(size = measurables.size) { 0 }
        val offsetsY = IntArray(size = measurables.size) { 0 }

        // Needs a bounded max height. For example, 2400 px gives 100 px per hour, the unit every
        // height and offset below is multiplied by.
        val hourHeight = constraints.maxHeight.toFloat() / 24f

        val itemsData = measurables.map {
            // A child without this parent data stops the whole measure pass with an exception.
            it.parentData as? CalendarLayoutParentData ?: throw Exception(
                "Did you forget to pass the calendar layout data?"
            )
        }

        val totalWidth = constraints.maxWidth

        itemsData.forEachIndexed { i, data ->
            val measurable = measurables[i]

            // The event starts on the given day
            val startsToday = data.startTime
                .toLocalDate()
                .isEqual(date)

            // The event end on the given day
            val endsToday = (data.startTime + data.duration)
                .toLocalDate()
                .isEqual(date)

            // Total columns
            val columns = data.columnCount
            // Spacing sits only between columns: 1000 px wide, 3 columns and 8 px spacing gives
            // (1000 - 16) / 3 = 328 px each.
            val columnWidth = (totalWidth - (columns - 1) * spacing) / columns

            val height = when {
                // The item starts and ends in the same day
                startsToday && endsToday -> {
                    W1_2.h(data.duration + data.startTimeDurationPadding + data.endTimeDurationPadding)
                }

                // Starts today and doesn't end today
                startsToday -> {
                    // startFraction is scaled by hourHeight, so it counts hours into the day. A
                    // value of 22 gives 24.5 - 22 = 2.5 hours, which runs half an hour past the
                    // bottom.
                    val startFraction = hourFraction(data.startTime)
                    24 + 0.5f - startFraction
                }

                // Starts before today, ends today
                endsToday -> {
                    val endTime = data.startTime + data.duration
                    val endFraction = hourFraction(endTime)
                    endFraction + W1_2.h(data.endTimeDurationPadding) + 0.5f
                }

                // Starts before today, continues after today
                else -> {
                    24 + 0.5f
                }
            }.coerceAtLeast(0f) * hourHeight

            val placeable = measurable.measure(
                constraints = Constraints.fixed(
                    width = columnWidth.toInt(),
                    height = height.toInt(),
                )
            )

            placeables[i] = placeable

            // An event that does not start on the current day is shifted up by half an hour.
            offsetsY[i] = if (startsToday) {
                val startFraction = hourFraction(data.startTime)
                val rawFraction = startFraction - W1_2.h(data.startTimeDurationPadding)
                val fraction = rawFraction

                (fraction * hourHeight).toInt()
            } else {
                // With hourHeight 100 this yields -50, matching the extra half hour added to these
                // items' heights.
                val fraction = 0f
                (fraction * hourHeight - hourHeight / 2f).toInt()
            }

            // Column 2 of the example above starts at 2 * (328 + 8) = 672 px.
            offsetsX[i] = (data.columnIndex * (placeable.width + spacing)).toInt()
        }

        return layout(
            width = constraints.maxWidth,
            height = constraints.maxHeight,
            alignmentLines = mapOf(),
            placementBlock = { place(placeables, offsetsX, offsetsY) }
        )
    }
}
