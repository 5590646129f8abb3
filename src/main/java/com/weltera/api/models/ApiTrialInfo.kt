/*
 * Holds trial and billing status decoded from JSON, with snake_case keys mapped to camelCase
 * properties; dates and plan id may be null.
 */
package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Decoding needs an OffsetDateTime adapter registered on the Moshi instance, because Moshi has
 * none built in.
 */
@JsonClass(generateAdapter = true)
data class ApiTrialInfo(
    val trial: Boolean,
    @Json(name = "trial_available")
    val trialAvailable: Boolean,
    @Json(name = "trial_end_date")
    val trialEndDate: OffsetDateTime?,
    @Json(name = "next_payment_date")
    val nextPaymentDate: OffsetDateTime?,
    @Json(name = "last_pricing_plan_id")
    val lastPricingPlanId: Long?
)
