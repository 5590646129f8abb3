package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import values.Labeled

/**
 * One page of events; nextPageToken is null on the last page.
 */
@JsonClass(generateAdapter = true)
data class ApiExternalCalendarEventPage(
    @Json(name = "next_page_token") val nextPageToken: String?,
    @Json(name = "events") override val items: List<ApiExternalCalendarEvent>
) : Labeled<ApiExternalCalendarEvent> {

    /**
     * The page token serves as the Labeled label.
     */
    override val label: String? get() = nextPageToken
}
