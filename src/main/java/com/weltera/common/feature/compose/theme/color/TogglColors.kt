/*
 * Holds one theme's Compose colors in a single immutable value: plain Color roles, plus nested
 * onboarding and TogglDsmColors palettes and an isLight flag.
 */
package com.weltera.common.feature.compose.theme.color

import androidx.compose.ui.graphics.Color
import dsm.colors.TogglDsmColors

/**
 * As a data class it gets equals and copy, so a variant can be made by copying with a few fields
 * changed; isLight is stored as given and is not derived from the colors.
 */
data class TogglColors(
    val primary: Color,
    val primaryLight: Color,
    val background: Color,
    val surface: Color,
    val error: Color,
    val primaryIcon: Color,
    val secondaryIcon: Color,
    val primaryText: Color,
    val secondaryText: Color,
    val divider: Color,
    val border: Color,
    val authenticationBackground: Color,
    val authenticationText: Color,
    val authenticationFieldBorder: Color,
    val placeholder: Color,
    val placeholderText: Color,
    val onboardingColors: OnboardingColors,
    val dsmColors: TogglDsmColors,
    val toolbarTitle: Color,
    val isLight: Boolean
)
