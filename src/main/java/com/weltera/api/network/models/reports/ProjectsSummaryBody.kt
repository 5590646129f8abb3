package com.weltera.api.network.models.reports

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.weltera.api.network.adapters.SerializeAsDate
import java.time.OffsetDateTime

/**
 * Request body for the projects summary report: the date range it covers.
 */
@JsonClass(generateAdapter = true)
data class ProjectsSummaryBody(
    @Json(name = "start_date")
    @SerializeAsDate
    val startDate: OffsetDateTime,

    @Json(name = "end_date")
    @SerializeAsDate
    val endDate: OffsetDateTime
)
