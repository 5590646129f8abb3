/*
 * Holds a subscription's pricing plan id and an optional renewal time that carries a UTC offset.
 */
package com.weltera.api.network.models.plan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class SubscriptionResponse(
    @Json(name = "pricing_plan_id") val pricingPlanId: Long,
    @Json(name = "renewal_at") val renewalDate: OffsetDateTime?
)
