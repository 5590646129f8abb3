/*
 * A nullable name and an Int plan under JSON key initial_pricing_plan; the defaults are null and
 * 0.
 */
package com.weltera.api.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkspaceSignUpBody(
	val name: String? = null,
	@Json(name = "initial_pricing_plan")
	val initialPricingPlan: Int = 0
)
