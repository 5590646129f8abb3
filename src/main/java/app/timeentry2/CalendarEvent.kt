package app.timeentry2

import ids.Identifier
import java.time.Duration
import java.time.OffsetDateTime

/**
 * duration is stored apart from startTime and endTime, and nothing here checks that they agree.
 */
data class CalendarEvent(
    val id: Identifier<String, RemoteCalendarEvent.IdTag>,
    val color: String?,
    val description: String,
    val startTime: OffsetDateTime,
    val endTime: OffsetDateTime,
    val duration: Duration,
    val calendarId: Identifier<String, RemoteCalendar.IdTag>,
    val calendarName: String,
)
