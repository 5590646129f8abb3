/*
 * Converts OffsetDateTime values marked @SerializeAsDate to and from yyyy-MM-dd strings. Parsing
 * yields midnight UTC, and writing keeps only the calendar date in the value's own offset.
 */
package com.weltera.api.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class DateAdapter {
    private val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    @FromJson
    @SerializeAsDate
    fun fromJson(dateString: String): OffsetDateTime =
        LocalDate.parse(dateString, formatter).atStartOfDay().atOffset(ZoneOffset.UTC)

    @ToJson
    fun toJson(@SerializeAsDate time: OffsetDateTime): String = formatter.format(time)
}
