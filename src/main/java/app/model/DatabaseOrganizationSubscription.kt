/*
 * Holds an organization's subscription: current and optional previous pricing plan ids, next
 * payment date, optional period details and trial availability.
 */
package app.model

import app.timeentry2.Organization
import java.time.OffsetDateTime

data class DatabaseOrganizationSubscription(
    val organizationId: Organization.Id,
    val pricingPlanId: Long,
    val lastPricingPlanId: Long?,
    val nextPaymentDate: OffsetDateTime,
    val subscriptionPeriod: DatabaseSubscriptionPeriod?,
    val trialAvailable: Boolean?
)
