package com.weltera.models.domain

import java.time.Duration
import java.time.OffsetDateTime

/**
 * Represents a calendar event from the native calendar
 */
data class NativeCalendarEvent(
    val id: String,
    val startTime: OffsetDateTime,
    val duration: Duration,
    val description: String,
    val color: String?,
    val calendarId: String,
    val calendarName: String = ""
)
