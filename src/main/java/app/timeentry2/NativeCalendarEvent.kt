/*
 * Immutable value holding one calendar event's id, start, length, text, optional color and owning
 * calendar's id and name.
 */
package app.timeentry2

import java.time.Duration
import java.time.OffsetDateTime

data class NativeCalendarEvent(
    val id: String,
    val startTime: OffsetDateTime,
    val duration: Duration,
    val description: String,
    val color: String?,
    val calendarId: String,
    val calendarName: String
)
