package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import app.timeentry2.ExternalCalendar
import app.timeentry2.ExternalCalendarEvent

import com.weltera.common.Either

import java.time.LocalDate
import java.time.OffsetDateTime

/**
 * Start and end times are typed as Either of OffsetDateTime and LocalDate, so each can carry
 * either form; all fields except color are required.
 */
@JsonClass(generateAdapter = true)
data class ApiExternalCalendarEvent(
    @Json(name = "calendar_event_id")
    val calendarEventId: ExternalCalendarEvent.ServerId,
    @Json(name = "external_id")
    val externalId: String,
    @Json(name = "calendar_id")
    val calendarId: ExternalCalendar.ServerId,
    @Json(name = "html_link")
    val htmlLink: String,
    @Json(name = "ical_uid")
    val icalUid: String,
    val title: String,
    @Json(name = "start_time")
    val startTime: Either<OffsetDateTime, LocalDate>,
    @Json(name = "end_time")
    val endTime: Either<OffsetDateTime, LocalDate>,
    val color: CalendarEventColor?,
)
