/*
 * Turns each onboarding action into a short readable debug string, including the hint and
 * visibility values where the action carries them.
 */
@file:JvmName("OnboardingActionKt")

package com.weltera.onboarding.domain

/**
 * The when is an expression over a sealed class, so adding a subtype without a branch stops
 * compilation.
 */
fun OnboardingAction.formatForDebug() =
    when (this) {
        is OnboardingAction.OnboardingShown -> "Hint shown $onboardingHint"
        OnboardingAction.OnboardingMarkedAsSeen -> "Hint marked as seen"
        is OnboardingAction.SetOnboardingHintVisible -> "Hint $hint set to visible: $visible"
        OnboardingAction.SeeOtherPlansDetailsTapped -> "See other plans details tapped"
        OnboardingAction.EndOfTrialReached -> "End of trial reached"
        OnboardingAction.ContinueTrackingTapped -> "End of Trial's continue tracking tapped"
        OnboardingAction.ReviewPlanTapped -> "End of Trial's review plan tapped"
        OnboardingAction.EndOfTrialDialogDismissed -> "End of Trial's dialog dismissed"
    }
