package onboarding

/**
 * Records why an onboarding hint was closed, reported with OnboardingDismissed.
 */
sealed class DismissReason {
    data object CTAPerformed : DismissReason()
    data object CloseButton : DismissReason()
    data object TooltipClick : DismissReason()
    data object OutsideClick : DismissReason()
    data object Disposed : DismissReason()
    data class Other(val action: Action?) : DismissReason()
}
