/*
 * Models one event of an external calendar, linked by ExternalCalendar.ServerId and holding
 * offset-aware start and end times with the calendar's name and colours.
 */
package com.weltera.models.domain

import java.time.OffsetDateTime

data class ExternalCalendarEvent(
    val serverId: ServerId,
    val calendarId: ExternalCalendar.ServerId,
    val externalId: String,
    val htmlLink: String?,
    val iCalUid: String,
    val title: String,
    val startTime: OffsetDateTime,
    val endTime: OffsetDateTime,
    val foregroundColor: String?,
    val backgroundColor: String?,
    val calendarName: String
) {
    data class LocalId(override val rawId: Long) : AnyLocalId {
        /**
         * The type-qualified text tells this id apart from other entities' ids with the same
         * rawId.
         */
        override fun toString(): String = "ExternalCalendarEvent.LocalId($rawId)"
    }

    data class ServerId(override val rawId: Long) : AnyServerId {
        override fun toString(): String = "ExternalCalendarEvent.ServerId($rawId)"
    }
}
