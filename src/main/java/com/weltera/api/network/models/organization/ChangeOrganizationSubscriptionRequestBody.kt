/*
 * Subscription change request with terms acceptance, master_signup flag and pricing plan id,
 * serialized under snake_case JSON names.
 */
package com.weltera.api.network.models.organization

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ChangeOrganizationSubscriptionRequestBody(
    @Json(name = "inc_terms_accepted") val incTermsAccepted: Boolean,
    @Json(name = "master_signup") val masterSignup: Boolean,
    @Json(name = "pricing_plan_id") val pricingPlanId: Int
)
