package onboarding

/**
 * Marker interface with no members; it tags the actions onboarding recognises.
 */
interface OnboardingMarker
