/*
 * Handles fields that may hold either a full ISO offset date-time or a plain ISO date. The first
 * is returned as Left and the second as Right.
 */
package com.weltera.api.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.weltera.common.Either
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

internal class EitherDateTimeOffsetOrLocalDateAdapter {
    private val localDateFormatter by lazy { isoLocalDateFormatter }
    private val offsetDateTimeAdapter by lazy { OffsetDateTimeAdapter() }

    @FromJson
    fun fromJson(date: String): Either<OffsetDateTime, LocalDate> =
        try {
            // The offset date-time is tried first. A string without a time part fails here and
            // falls through to the date parse, and a failure of that parse is not caught.
            val offsetDateTime = OffsetDateTime.parse(date, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            Either.Left(offsetDateTime)
        } catch (dateParseException: DateTimeParseException) {
            val localDate = LocalDate.parse(date, DateTimeFormatter.ISO_LOCAL_DATE)
            Either.Right(localDate)
        }

    @ToJson
    fun toJson(date: Either<OffsetDateTime, LocalDate>): String =
        when (date) {
            is Either.Left -> {
                offsetDateTimeAdapter.toJson(date.value)
            }
            is Either.Right -> {
                localDateFormatter.format(date.value)
            }
        }
}
