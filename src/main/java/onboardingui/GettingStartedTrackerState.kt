/*
 * Holds the getting-started tracker's display values, and each default describes a disabled,
 * collapsed, empty tracker at zero completion.
 */
package onboardingui

import onboarding2.OnboardingWidgetState

data class GettingStartedTrackerState(
  val enabled: Boolean = false,
  val todoItems: List<OnboardingWidgetState> = emptyList(),
  val expanded: Boolean = false,
  val completion: Float = 0.0f,
  val incentive: String? = null,
)
