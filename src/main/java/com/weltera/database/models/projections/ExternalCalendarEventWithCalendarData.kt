/*
 * Holds one external calendar event together with the name and server id of the calendar it
 * belongs to, as one flat record.
 */
package com.weltera.database.models.projections

import app.timeentry2.ExternalCalendar
import app.timeentry2.ExternalCalendarEvent
import java.time.OffsetDateTime

/**
 * Equality compares all eight properties, and only backgroundColor may be null.
 */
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
