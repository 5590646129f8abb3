package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import values.Labeled

/**
 * One page of calendars; nextPageToken is null on the last page.
 */
@JsonClass(generateAdapter = true)
data class ApiExternalCalendarPage(
    @Json(name = "next_page_token") val nextPageToken: String?,
    @Json(name = "calendars") override val items: List<ApiExternalCalendar>
) : Labeled<ApiExternalCalendar> {

    /**
     * The page token serves as the Labeled label.
     */
    override val label: String? get() = nextPageToken
}
