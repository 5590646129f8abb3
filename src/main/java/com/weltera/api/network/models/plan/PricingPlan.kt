/*
 * Holds one pricing plan read from JSON: its pricing_plan_id and its name.
 */
package com.weltera.api.network.models.plan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PricingPlan(
    @Json(name = "pricing_plan_id") val id: Long,
    val name: String
)
