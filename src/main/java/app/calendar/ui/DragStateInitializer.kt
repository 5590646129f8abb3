/*
 * Writes the item's current times into a group of shared drag states and clears the drag intent
 * and accumulated delta. Code that reads these states therefore starts from the item as it is now,
 * with no displacement. Start and end are converted to the local zone. The duration is measured
 * against the current time from timeService.
 */
package app.calendar.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.calendar.ColumnLayoutItem
import app.calendar.drag.DragIntent
import app.calendar.getDuration
import app.calendar.getEndTime
import app.calendar.getStartTime
import app.util.toLocalZone
import java.time.Duration
import java.time.LocalDate
import java.time.OffsetDateTime
import time.TimeService

// Resets the drag state to the calendar item's current start, end and duration.
internal class DragStateInitializer(
    private val calendarItem: ColumnLayoutItem,
    private val timeService: TimeService,
    private val referenceDate: LocalDate,
    private val dragIntent: MutableState<DragIntent>,
    private val totalDelta: MutableFloatState,
    private val originalStartTime: MutableState<OffsetDateTime>,
    private val initialTouchHourPoint: MutableState<OffsetDateTime>,
    private val currentTouchHourPoint: MutableState<OffsetDateTime>,
    private val originalEndTime: MutableState<OffsetDateTime?>,
    private val originalDuration: MutableState<Duration>,
    private val isStartDateOnReferenceDate: MutableState<Boolean>,
    private val isEndDateOnReferenceDate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val startTime = getStartTime(calendarItem).toLocalZone()
        val endTime = getEndTime(calendarItem)?.toLocalZone()
        // Passing the current time lets getDuration measure the item against now.
        val duration = getDuration(calendarItem, timeService.nowDateTime())
        dragIntent.value = DragIntent.None
        totalDelta.floatValue = 0f
        originalStartTime.value = startTime
        // Both touch points start at the item's start, so the first drag step measures zero
        // displacement.
        initialTouchHourPoint.value = startTime
        currentTouchHourPoint.value = startTime
        originalEndTime.value = endTime
        originalDuration.value = duration
        isStartDateOnReferenceDate.value = (startTime.toLocalDate() == referenceDate)
        // The end counts as on the reference date if the stored end is on it, or if start plus
        // duration lands on it. The second test also covers a null end. For example, a 22:00 start
        // lasting one hour ends at 23:00 on the same date, so the flag is true.
        isEndDateOnReferenceDate.value =
            (endTime != null && endTime.toLocalDate() == referenceDate) ||
                    startTime.plus(duration).toLocalDate() == referenceDate
    }
}
