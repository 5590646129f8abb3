/*
 * Holds an organization as the server reports it. The id, trial info and user count are required.
 * The flags, name, plan id and permission names are optional, as is a deleted-at value of
 * unspecified JSON type.
 */
package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.timeentry2.Organization.OrganizationServerId

@JsonClass(generateAdapter = true)
data class ApiOrganization(
    val id: OrganizationServerId,
    val admin: Boolean?,
    @Json(name = "is_multi_workspace") val isMultiWorkspace: Boolean?,
    val name: String?,
    val owner: Boolean?,
    @Json(name = "pricing_plan_id") val pricingPlanId: Long?,
    @Json(name = "server_deleted_at") val serverDeletedAt: Any?,
    @Json(name = "trial_info") val trialInfo: ApiTrialInfo,
    @Json(name = "user_count") val userCount: Long,
    @Json(name = "is_chargify") val isChargify: Boolean?,
    val permissions: List<String>?
)
