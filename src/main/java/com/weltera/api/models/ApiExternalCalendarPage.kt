/*
 * Describes one page of external calendars: the calendars list plus a nullable token, exposed
 * through CalendarApiPage as items and nextPageToken.
 */
package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiExternalCalendarPage(
    @Json(name = "next_page_token") override val nextPageToken: String?,
    @Json(name = "calendars") override val items: List<ApiExternalCalendar>
) : CalendarApiPage<ApiExternalCalendar>
