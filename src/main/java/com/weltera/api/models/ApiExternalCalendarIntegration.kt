/*
 * Holds one linked calendar account: its server id from calendar_integration_id, plus email and
 * provider read from keys of the same names.
 */
package com.weltera.api.models

import app.timeentry2.ExternalCalendarIntegration
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiExternalCalendarIntegration(
    @Json(name = "calendar_integration_id") val calendarIntegrationId: ExternalCalendarIntegration.ServerId,
    val email: String,
    val provider: String
)
