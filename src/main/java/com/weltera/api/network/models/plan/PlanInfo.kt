/*
 * Holds one plan read from JSON: its numeric id, its name and the pricing plans nested under it.
 */
package com.weltera.api.network.models.plan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlanInfo(

    @Json(name = "plan_id") val id: Long,
    val name: String,
    @Json(name = "pricing_plans") val pricingPlans: List<PricingPlan>
)
