/*
 * Parses ISO local dates such as yyyy-MM-dd into LocalDate and writes them back with the shared
 * isoLocalDateFormatter, which is created on first use.
 */
package com.weltera.api.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDate
import java.time.format.DateTimeFormatter

internal class LocalDateAdapter {
    private val formatter by lazy { isoLocalDateFormatter }

    @FromJson
    fun fromJson(s: String) = LocalDate.parse(s, DateTimeFormatter.ISO_LOCAL_DATE)

    @ToJson
    fun toJson(date: LocalDate): String = formatter.format(date)
}
