/*
 * Holds one external calendar event with its id, title, time range and optional color, plus the
 * name and server id of its calendar.
 */
package calendar.events

import app.timeentry2.ExternalCalendar
import app.timeentry2.ExternalCalendarEvent
import java.time.OffsetDateTime

data class ExternalCalendarEventWithCalendarData(
    val serverId: ExternalCalendarEvent.ServerId,
    val externalId: String,
    val title: String,
    val startTime: OffsetDateTime,
    val endTime: OffsetDateTime,
    val backgroundColor: String?,
    val calendarName: String,
    val calendarId: ExternalCalendar.ServerId,
)
