/*
 * Holds whether a trial is running or available, its end and next payment dates, and the last
 * pricing plan id; each date and the id may be null.
 */
package com.weltera.models.domain

import java.time.OffsetDateTime

data class TrialInfo(
    val trial: Boolean,
    val trialAvailable: Boolean,
    val trialEndDate: OffsetDateTime?,
    val nextPaymentDate: OffsetDateTime?,
    val lastPricingPlanId: Long?
) {
    override fun toString() =
        "TrialInfo(trial=$trial, trialAvailable=$trialAvailable, trialEndDate=$trialEndDate, " +
            "nextPaymentDate=$nextPaymentDate, lastPricingPlanId=$lastPricingPlanId)"
}
