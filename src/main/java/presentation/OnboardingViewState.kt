package presentation

import com.weltera.models.domain.OnboardingHint

/**
 * The onboarding hints as the view shows them: the loaded ones, the ones set by hand, and whether
 * any hint is active at all.
 */
data class OnboardingViewState(
    val loadedHints: Set<OnboardingHint> = emptySet(),
    val manuallySetHints: Set<OnboardingHint> = emptySet(),
    val anyHintActive: Boolean = false
)
