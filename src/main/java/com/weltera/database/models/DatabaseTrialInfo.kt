/*
 * Trial and billing state, where both dates and the last plan id may be null.
 */
package com.weltera.database.models

import java.time.OffsetDateTime

data class DatabaseTrialInfo(
    val trial: Boolean,
    val trialAvailable: Boolean,
    val trialEndDate: OffsetDateTime?,
    val nextPaymentDate: OffsetDateTime?,
    val lastPricingPlanId: Long?
)
