/*
 * Reports the count of events fetched for calendars, read from the JSON key fetched_events.
 */
package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FetchCalendarsResult(
    @Json(name = "fetched_events") val fetchedEvents: Long
)
