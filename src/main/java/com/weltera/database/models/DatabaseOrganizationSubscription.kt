/*
 * Describes an organization's subscription state in database form, linked by the organization's
 * local id.
 */
package com.weltera.database.models

import app.model.DatabaseSubscriptionPeriod
import app.timeentry2.Organization
import java.time.OffsetDateTime

/**
 * Only lastPricingPlanId and subscriptionPeriod may be null; nextPaymentDate is always set.
 */
data class DatabaseOrganizationSubscription(
    val organizationId: Organization.OrganizationLocalId,
    val pricingPlanId: Long,
    val lastPricingPlanId: Long?,
    val nextPaymentDate: OffsetDateTime,
    val subscriptionPeriod: DatabaseSubscriptionPeriod?,
    val trialAvailable: Boolean
)
