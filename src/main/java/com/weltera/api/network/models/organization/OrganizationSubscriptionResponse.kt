/*
 * Holds subscription details with JSON keys set by @Json; only pricingPlanId and nextPaymentDate
 * are non-null, so the other three accept null or a missing key.
 */
package com.weltera.api.network.models.organization

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class OrganizationSubscriptionResponse(
    @Json(name = "pricing_plan_id") val pricingPlanId: Long,
    @Json(name = "last_pricing_plan_id") val lastPricingPlanId: Long?,
    @Json(name = "next_payment_date") val nextPaymentDate: OffsetDateTime,
    @Json(name = "subscription_period") val subscriptionPeriod: SubscriptionPeriod?,
    @Json(name = "trial_available") val trialAvailable: Boolean?
)
