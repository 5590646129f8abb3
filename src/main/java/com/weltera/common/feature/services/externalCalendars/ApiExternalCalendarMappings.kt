/*
 * One internal mapper per server model, each copying fields across by name. Integrations and
 * calendars always convert, but the event mapper may return null, so mapping a list of events with
 * mapNotNull drops the events that fail.
 */
package com.weltera.common.feature.services.externalCalendars

import app.timeentry2.ExternalCalendar
import app.timeentry2.ExternalCalendarEvent
import app.timeentry2.ExternalCalendarIntegration
import app.timeentry2.SyncStatus
import com.weltera.api.models.ApiExternalCalendar
import com.weltera.api.models.ApiExternalCalendarEvent
import com.weltera.api.models.ApiExternalCalendarIntegration
import com.weltera.common.Either
import java.time.OffsetDateTime

/**
 * Server-side models of the external calendars turned into the app's models, as the external
 * calendars sync stores them.
 */
internal fun ApiExternalCalendarIntegration.toModel() =
    ExternalCalendarIntegration(calendarIntegrationId, email, provider)

/**
 * A calendar read from the server carries the server's selection, so it is in sync.
 */
internal fun ApiExternalCalendar.toModel() =
    ExternalCalendar(
        serverId = calendarId,
        calendarIntegrationId = calendarIntegrationId,
        externalId = externalId,
        name = name,
        selected = selected,
        foregroundColor = foregroundColor,
        backgroundColor = backgroundColor,
        syncStatus = SyncStatus.InSync
    )

/**
 * Only events with a start and end time convert; all-day events (given as dates) give null. The
 * calendar's name is not part of the event: it is joined from the stored calendar when read.
 */
internal fun ApiExternalCalendarEvent.toModel(): ExternalCalendarEvent? {
    // Only the Left case holds an OffsetDateTime. A Right start or end makes the as? cast give
    // null and ends the mapping: Left 09:00 to Left 10:00 becomes an event, while Left 09:00 to a
    // Right end becomes null.
    val start = (startTime as? Either.Left<OffsetDateTime>)?.value ?: return null
    val end = (endTime as? Either.Left<OffsetDateTime>)?.value ?: return null
    // Both colours come from the one color object, so both are null when the event has no color
    // object.
    return ExternalCalendarEvent(
        serverId = calendarEventId,
        calendarId = calendarId,
        externalId = externalId,
        htmlLink = htmlLink,
        iCalUid = icalUid,
        title = title,
        startTime = start,
        endTime = end,
        foregroundColor = color?.foreground,
        backgroundColor = color?.background,
        calendarName = ""
    )
}
