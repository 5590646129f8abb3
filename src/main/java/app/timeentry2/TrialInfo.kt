package app.timeentry2

import java.time.OffsetDateTime

/**
 * Information about a trial and the pricing plan.
 */
public data class TrialInfo(
  public val trial: Boolean,
  public val trialAvailable: Boolean,
  public val trialEndDate: OffsetDateTime?,
  public val nextPaymentDate: OffsetDateTime?,
  public val lastPricingPlanId: Long?,
)
