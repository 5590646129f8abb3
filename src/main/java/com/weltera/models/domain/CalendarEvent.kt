/*
 * Brings events from two sources into one shape, with ids tagged Left for native events and Right
 * for external ones. The native factory computes the end time from start plus duration, and the
 * external factory computes the duration from start and end. Both factories therefore fill every
 * time field, with the derived one matching the stored ones.
 */
package com.weltera.models.domain

import com.weltera.common.Either
import java.time.Duration
import java.time.OffsetDateTime

data class CalendarEvent(
    val id: Either<String, ExternalCalendarEvent.ServerId>,
    val color: String?,
    val description: String,
    val startTime: OffsetDateTime,
    val endTime: OffsetDateTime,
    val duration: Duration,
    val calendarId: Either<String, ExternalCalendar.ServerId>,
    val calendarName: String
) {
    companion object {
        fun fromNative(calendarEvent: NativeCalendarEvent): CalendarEvent {
            return CalendarEvent(
                id = Either.Left(calendarEvent.id),
                color = calendarEvent.color,
                description = calendarEvent.description,
                startTime = calendarEvent.startTime,
                endTime = calendarEvent.startTime.plus(calendarEvent.duration),
                duration = calendarEvent.duration,
                calendarId = Either.Left(calendarEvent.calendarId),
                calendarName = calendarEvent.calendarName
            )
        }

        fun fromExternal(event: ExternalCalendarEvent): CalendarEvent =
            CalendarEvent(
                id = Either.Right(event.serverId),
                color = event.backgroundColor,
                description = event.title,
                startTime = event.startTime,
                endTime = event.endTime,
                duration = Duration.between(event.startTime, event.endTime),
                calendarId = Either.Right(event.calendarId),
                calendarName = event.calendarName
            )
    }
}
