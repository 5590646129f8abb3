/*
 * Server reply after a subscription change, mapping snake_case JSON fields to Kotlin properties.
 * Only last_pricing_plan_id and deleted_at are nullable, with null defaults. created_at and
 * renewal_at are OffsetDateTime, so reading them needs an adapter for that type registered with
 * Moshi, while deleted_at stays a raw string.
 */
package com.weltera.api.network.models.organization

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
public data class ChangeOrganizationSubscriptionResponse(
    @Json(name = "subscription_id") val subscriptionId: Int,
    @Json(name = "subscription_period") val subscriptionPeriod: SubscriptionPeriod,
    @Json(name = "auto_renew") val autoRenew: Boolean,
    @Json(name = "company_id") val companyId: Int,
    @Json(name = "created_at") val createdAt: OffsetDateTime,
    @Json(name = "currency") val currency: String,
    @Json(name = "customer_id") val customerId: Int,
    @Json(name = "last_pricing_plan_id") val lastPricingPlanId: Int? = null,
    @Json(name = "organization_id") val organizationId: Int,
    @Json(name = "pricing_plan_id") val pricingPlanId: Int,
    @Json(name = "renewal_at") val renewalAt: OffsetDateTime,
    @Json(name = "workspace_id") val workspaceId: Int,
    @Json(name = "deleted_at") val deletedAt: String? = null
)
