/*
 * Totals report result: total seconds, graph items with their resolution, and optional rate info.
 */
package com.weltera.api.network.models.reports

import com.squareup.moshi.JsonClass
import com.weltera.models.reports.Resolution

@JsonClass(generateAdapter = true)
data class TotalsResponse(
    val seconds: Long,
    val graph: List<GraphItem>,
    val resolution: Resolution,
    val rates: List<RateInfo>?
)
