/*
 * Holds the notification onboarding subtitle and whether permission should be requested.
 */
package onboardingui

data class PermissionOnboardingViewState(
  val subtitle: String = "",
  val shouldRequestNotificationPermission: Boolean = false
)
