/*
 * Immutable value record of trial and billing state; both dates and the plan id may be null.
 */
package app.model

import java.time.OffsetDateTime

data class DatabaseTrialInfo (
    val trial: Boolean,
    val trialAvailable: Boolean,
    val trialEndDate: OffsetDateTime?,
    val nextPaymentDate: OffsetDateTime?,
    val lastPricingPlanId: Long?
)
