/*
 * Defines the sealed set of onboarding actions: a hint being shown, dismissed, marked seen,
 * skipped or toggled visible, plus plan-review, upgrade and end-of-trial events.
 */
package onboarding

import app.timeentry2.AnalyticsEvent

sealed class OnboardingAction {
    /**
     * Carries both the dismissed hint and the reason, so one action says which hint closed and
     * how.
     */
    data class OnboardingDismissed(
        val onboardingHint: AnalyticsEvent,
        val dismissReason: DismissReason
    ) : OnboardingAction()

    data object OnboardingMarkedAsSeen : OnboardingAction()

    data class OnboardingShown(val onboardingHint: AnalyticsEvent) :
        OnboardingAction()

    data class SkipThisGuide(val hint: AnalyticsEvent) : OnboardingAction()

    /**
     * Sets one hint's visibility; false hides it.
     */
    data class SetOnboardingHintVisible(
        val hint: AnalyticsEvent,
        val visible: Boolean,
    ) : OnboardingAction()

    data object MarkStartEditAsExpanded : OnboardingAction()

    data object ReviewPlanTapped : OnboardingAction()

    data object ContinueTrackingTapped : OnboardingAction()

    data object OnUpgradeTapped : OnboardingAction()

    data object EndOfTrialReached : OnboardingAction()

    data object EndOfTrialDialogDismissed : OnboardingAction()
}
