/*
 * Holds the onboarding flags that onboardingHistoryFlow fills by position, so the order of these
 * parameters must match that flow's combine order.
 */
package onboarding

/**
 * Every flag defaults to false, and onlyOneTimeEntryWasStoppedSoFar holds only when the last and
 * first stopped ids are equal and non-null.
 */
data class OnboardingHistory(
    val onboardingTimeEntryWasCreated: Boolean = false,
    val stopButtonWasTappedBefore: Boolean = false,
    val startEditViewWasVisitedJustOnce: Boolean = false,
    val onlyOneTimeEntryWasStoppedSoFar: Boolean = false,
    val wasManualModeUsedBefore: Boolean = false,
    val wasPomodoroPageVisitedBefore: Boolean = false,
    val wasStartEditExpandedBefore: Boolean = false,
    val wasPiPUsedBefore: Boolean = false,
)
