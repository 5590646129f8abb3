/*
 * Maps report resolutions to lowercase strings and back; any other string, including a different
 * case such as "Day", throws IllegalArgumentException.
 */
package com.weltera.api.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.weltera.models.reports.Resolution

class ResolutionAdapter {
    @FromJson
    fun fromJson(resolution: String): Resolution = when (resolution) {
        "day" -> Resolution.Day
        "week" -> Resolution.Week
        "month" -> Resolution.Month
        else -> throw IllegalArgumentException()
    }

    @ToJson
    fun toJson(resolution: Resolution): String = when (resolution) {
        Resolution.Day -> "day"
        Resolution.Week -> "week"
        Resolution.Month -> "month"
    }
}
