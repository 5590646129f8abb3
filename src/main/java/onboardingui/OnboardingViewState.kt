package onboardingui

import app.timeentry2.AnalyticsEvent

/**
 * Containing hints in onboarding state.
 */
internal data class OnboardingViewState(
  val loadedActiveOnboardingHints: Set<AnalyticsEvent> = setOf(),
  val manuallySetActiveOnboardingHints: Set<AnalyticsEvent> = setOf()
)
