/*
 * Holds a seconds count with an optional map of Long values keyed by string.
 */
package com.weltera.api.network.models.reports

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GraphItem(
    val seconds: Long,
    @Json(name = "by_rate") val byRate: Map<String, Long>?
)
