/*
 * Holds an organization's pricing plan, prior plan, next payment date, and optional period and
 * trial availability.
 */
package app.timeentry2

import java.time.OffsetDateTime

data class OrganizationSubscription(
    val organizationId: Organization.OrganizationLocalId,
    val pricingPlanId: Long,
    val lastPricingPlanId: Long?,
    val nextPaymentDate: OffsetDateTime,
    val subscriptionPeriod: SubscriptionPeriod?,
    val trialAvailable: Boolean?
)
