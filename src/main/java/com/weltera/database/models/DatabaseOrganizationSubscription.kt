package com.weltera.database.models

import app.timeentry2.Organization
import java.time.OffsetDateTime

/**
 * Subscription row keyed by the organization's local id; lastPricingPlanId and subscriptionPeriod
 * may be null.
 */
data class DatabaseOrganizationSubscription(
    val organizationId: Organization.LocalId,
    val pricingPlanId: Long,
    val lastPricingPlanId: Long?,
    val nextPaymentDate: OffsetDateTime,
    val subscriptionPeriod: DatabaseSubscriptionPeriod?,
    val trialAvailable: Boolean
)
