/*
 * Holds six boolean flags recording which onboarding steps have happened, each defaulting to false
 * until set.
 */
package com.weltera.onboarding.domain

data class OnboardingHistory(
    val onboardingTimeEntryWasCreated: Boolean = false,
    val stopButtonWasTappedBefore: Boolean = false,
    val startEditViewWasVisitedJustOnce: Boolean = false,
    val onlyOneTimeEntryWasStoppedSoFar: Boolean = false,
    val wasManualModeUsedBefore: Boolean = false,
    val wasPomodoroPageVisitedBefore: Boolean = false
)
