/*
 * Holds an organization's subscription: current and previous pricing plan ids, next payment date,
 * optional period and trial availability.
 */
package com.weltera.models.domain

import java.time.OffsetDateTime

data class OrganizationSubscription(
    val organizationId: Organization.LocalId,
    val pricingPlanId: Long,
    val lastPricingPlanId: Long?,
    val nextPaymentDate: OffsetDateTime,
    val subscriptionPeriod: SubscriptionPeriod?,
    val trialAvailable: Boolean
)
