/*
 * Returns the range of vertical drag offsets, in pixels, allowed for the current drag intent,
 * keeping the edited item inside its day. It reads the drag states each time it is called, so the
 * range follows their current values. Each case builds a range of Durations relative to the item's
 * position, measured in seconds from the start of the day. Both ends are then scaled by
 * pixelsPerHour.
 */
package app.calendar.ui

import androidx.compose.runtime.MutableState
import app.calendar.drag.DragIntent
import app.util.durationBetween
import app.util.fractionalHoursOfDay
import app.util.startOfDayLocal
import app.util.toFractionalHours
import java.time.Duration
import java.time.OffsetDateTime

// Computes the allowed drag offset range in pixels, limited to the item's day.
internal class DragRangeProvider(
    private val pixelsPerHour: Float,
    private val dragIntent: MutableState<DragIntent>,
    private val originalStartTime: MutableState<OffsetDateTime>,
    private val isEndDateOnReferenceDate: MutableState<Boolean>,
    private val originalDuration: MutableState<Duration>,
    private val isStartDateOnReferenceDate: MutableState<Boolean>,
) : () -> ClosedFloatingPointRange<Float> {
    override fun invoke(): ClosedFloatingPointRange<Float> {
        val rangeDuration =
            when (dragIntent.value) {
                // With no intent both ends are zero, so the item cannot move.
                DragIntent.None -> Duration.ZERO..Duration.ZERO
                DragIntent.DragEnd -> {
                    // Example: a 9:00 start with 2 hours ending on the date gives topLimit 32400
                    // and bottom 39600, a range of -9h to +2h.
                    val topLimit = fractionalHoursOfDay(originalStartTime.value) * 3600f
                    val bottomHours =
                        if (isEndDateOnReferenceDate.value) {
                            fractionalHoursOfDay(
                                originalStartTime.value
                                .plus(originalDuration.value)
                            )
                        } else {
                            // If the end falls on a later day, the bottom limit is midnight, 24
                            // hours.
                            24f
                        }
                    val bottomLimit = bottomHours * 3600f
                    Duration.ofSeconds(topLimit.toLong()).negated()..
                            Duration.ofSeconds((bottomLimit - topLimit).toLong())
                }
                DragIntent.DragStart -> {
                    // If the start lies on an earlier day, the top limit is the top of this day,
                    // 0.
                    val topLimit =
                        (if (isStartDateOnReferenceDate.value) {
                            fractionalHoursOfDay(originalStartTime.value)
                        } else {
                            0f
                        }) * 3600f
                    val originalBottom =
                        fractionalHoursOfDay(
                            originalStartTime.value
                            .plus(originalDuration.value)
                        ) * 3600f
                    // Example: a 9:00 start lasting 2 hours gives a range from -7200 s to 46800 s,
                    // that is from 2 hours up to 13 hours down.
                    Duration.ofSeconds((originalBottom - topLimit).toLong()).negated()..
                            Duration.ofSeconds((86400 - originalBottom).toLong())
                }
                DragIntent.Offset -> {
                    // Here an Int 3600 multiplies a Float, so topLimit stays a Float.
                    val topLimit = fractionalHoursOfDay(originalStartTime.value) * 3600
                    val originalEnd = originalStartTime.value.plus(originalDuration.value)
                    // Seconds from the item's end to the next local midnight after its start; a
                    // 9:00 to 11:00 item gives 46800, so the range is -9h to +13h.
                    val secondsUntilNextDay =
                        durationBetween(originalEnd, startOfDayLocal(originalStartTime.value).plusDays(1)).seconds
                    Duration.ofSeconds(topLimit.toLong()).negated()..Duration.ofSeconds(secondsUntilNextDay)
                }
            }
        // Both ends are converted to hours before they are scaled to pixels.
        val truncated = rangeDuration.start.toFractionalHours()
        val truncated2 = rangeDuration.endInclusive.toFractionalHours()
        // With pixelsPerHour 60, a range of -2h to +13h becomes -120 to 780 pixels.
        return (truncated * pixelsPerHour)..(truncated2 * pixelsPerHour)
    }
}
