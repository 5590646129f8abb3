/*
 * Lists the onboarding feature's actions: user and lifecycle triggers, and one feedback action.
 */
package com.weltera.onboarding.domain

import com.weltera.models.domain.OnboardingHint

sealed class OnboardingAction {
    // triggers
    data class OnboardingShown(val onboardingHint: OnboardingHint) : OnboardingAction()
    data class SetOnboardingHintVisible(val hint: OnboardingHint, val visible: Boolean) :
        OnboardingAction()
    object SeeOtherPlansDetailsTapped : OnboardingAction()

    // feedback
    object OnboardingMarkedAsSeen : OnboardingAction()

    // triggers
    object EndOfTrialReached : OnboardingAction()
    object ReviewPlanTapped : OnboardingAction()
    object ContinueTrackingTapped : OnboardingAction()
    object EndOfTrialDialogDismissed : OnboardingAction()
}
