/*
 * Holds one stored calendar event, linked to its calendar by calendarId, with offset-aware start
 * and end times.
 */
package com.weltera.database.models

import app.timeentry2.ExternalCalendar
import app.timeentry2.ExternalCalendarEvent
import java.time.OffsetDateTime

/**
 * No field has a default, so every value must be passed.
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
    val backgroundColor: String?,
)
