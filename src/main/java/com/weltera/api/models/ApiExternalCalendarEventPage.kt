/*
 * Describes one page of external calendar events: the events list plus a nullable token, exposed
 * through CalendarApiPage as items and nextPageToken.
 */
package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiExternalCalendarEventPage(
    @Json(name = "next_page_token") override val nextPageToken: String?,
    @Json(name = "events") override val items: List<ApiExternalCalendarEvent>
) : CalendarApiPage<ApiExternalCalendarEvent>
