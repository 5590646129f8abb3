/*
 * Describes a stored event of an external calendar, tied to that calendar by its server id.
 */
package app.model

import app.timeentry2.ExternalCalendar
import app.timeentry2.ExternalCalendarEvent
import java.time.OffsetDateTime

/**
 * Start and end are OffsetDateTime values, so each keeps its own UTC offset.
 */
data class DatabaseExternalCalendarEvent(
    val serverId: ExternalCalendarEvent.ServerId,
    val calendarId: ExternalCalendar.ServerId,
    val externalId: String,
    val htmlLink: String?,
    val iCalUid: String,
    val title: String,
    val startTime: OffsetDateTime,
    val endTime: OffsetDateTime,
    val foregroundColor: String?,
    val backgroundColor: String?
)
