package com.weltera.common.feature.compose.theme.color

/**
 * The onboarding colour group of the theme palette ([TogglColors.onboardingColors]); no screen
 * reads a colour of it.
 */
class OnboardingColors
