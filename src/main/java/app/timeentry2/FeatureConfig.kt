/*
 * Holds feature toggles and tuning values in one immutable data class, so equals, hashCode and
 * copy cover all sixteen fields together; only the predictor parameters may be null, and the first
 * tab and onboarding settings are typed variants rather than flags.
 */
package app.timeentry2

import app.destination.Destination

data class FeatureConfig(
    val pipEnabled: Boolean,
    val goalsEnabled: Boolean,
    val healthConnectEnabled: Boolean,
    val smartNotificationsEnabled: Boolean,
    val omissionSuggestionsEnabled: Boolean,
    val omissionSuggestionPredictorParams: OmissionSuggestionPredictorParams?,
    val newUsersFirstTab: Destination,
    val shouldTriggerApiTokenInvalidation: Boolean,
    val forceIncrementalSync: Boolean,
    val sentryPerformanceSampleRate: Double,
    val sentryEnabled: Boolean,
    val inAppReviewEnabled: Boolean,
    val flexibleUpdateStalenessThreshold: Long,
    val immediateUpdateStalenessThreshold: Long,
    val notificationPermissionOnboardingVariant: NotificationPermissionOnboardingVariant,
    val onboardingTrackerVariant: OnboardingVariant,
)
