/*
 * Holds one external calendar as received in JSON, mapping each snake_case key to a field. Only
 * the two colors may be null or absent, and every other field is required.
 */
package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import app.timeentry2.ExternalCalendar
import app.timeentry2.ExternalCalendarIntegration

@JsonClass(generateAdapter = true)
data class ApiExternalCalendar(
    @Json(name = "calendar_id") val calendarId: ExternalCalendar.ServerId,
    @Json(name = "calendar_integration_id") val calendarIntegrationId: ExternalCalendarIntegration.ServerId,
    @Json(name = "external_id") val externalId: String,
    @Json(name = "name") val name: String,
    @Json(name = "selected") val selected: Boolean,
    @Json(name = "foreground_color") val foregroundColor: String?,
    @Json(name = "background_color") val backgroundColor: String?,
)
