/*
 * Converts offset date-times to and from ISO-8601 text with an explicit offset; parsing text that
 * lacks an offset throws DateTimeParseException.
 */
package com.weltera.api.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

class OffsetDateTimeAdapter {
    @FromJson
    fun fromJson(time: String): OffsetDateTime = OffsetDateTime.parse(time, DateTimeFormatter.ISO_OFFSET_DATE_TIME)

    @ToJson
    fun toJson(time: OffsetDateTime): String = time.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
}
