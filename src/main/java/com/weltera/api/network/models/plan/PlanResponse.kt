/*
 * Holds a plan listing response: a user count plus a list of PlanInfo entries.
 */
package com.weltera.api.network.models.plan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlanResponse(
    @Json(name = "user_count") val userCount: Long,
    val plans: List<PlanInfo>
)
