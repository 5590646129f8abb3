/*
 * Carries a calendar event's background and foreground colour strings, either of which may be
 * null.
 */
package com.weltera.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CalendarEventColor(
    val background: String?,
    val foreground: String?
)
