/*
 * Immutable value for one calendar event; its own id and its calendar's id each hold either a
 * String or a server id.
 */
package app.timeentry2

import com.weltera.common.Either
import java.time.Duration
import java.time.OffsetDateTime

/**
 * duration is stored as passed; nothing here checks it against startTime and endTime.
 */
data class CalendarEvent(
    val id: Either<String, ExternalCalendarEvent.ServerId>,
    val color: String?,
    val description: String,
    val startTime: OffsetDateTime,
    val endTime: OffsetDateTime,
    val duration: Duration,
    val calendarId: Either<String, ExternalCalendar.ServerId>,
    val calendarName: String,
)
