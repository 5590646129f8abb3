/*
 * Bundles the eight colors a choice chip needs into one immutable value: an unselected and a
 * selected color each for background, content, icon tint and border. Instances come only from the
 * two composable factories. Their defaults read TogglTheme, so they must be called during
 * composition. A caller can override any single color by name, and the rest keep the theme values.
 */
package com.weltera.common.feature.compose.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.weltera.common.feature.compose.theme.TogglTheme

/**
 * The private constructor forces every instance through defaultColors or boldColors, so each one
 * starts from the theme defaults rather than arbitrary colors.
 */
data class ChoiceChipColors private constructor(
    val backgroundColor: Color,
    val backgroundColorSelected: Color,
    val contentColor: Color,
    val contentColorSelected: Color,
    val iconTintColor: Color,
    val iconTintColorSelected: Color,
    val borderColor: Color,
    val borderColorSelected: Color
) {
    companion object {
        /**
         * Subtle style: selection changes only the background, from transparent to ui._010.
         * Content, icon and border colors are identical in both states unless the caller overrides
         * them.
         */
        @Composable
        fun defaultColors(
            backgroundColor: Color = Color.Transparent,
            backgroundColorSelected: Color = TogglTheme.colors.ui._010,
            contentColor: Color = TogglTheme.colors.ui._100,
            contentColorSelected: Color = TogglTheme.colors.ui._100,
            iconTintColor: Color = TogglTheme.colors.ui._100,
            iconTintColorSelected: Color = TogglTheme.colors.ui._100,
            borderColor: Color = TogglTheme.colors.ui._040,
            borderColorSelected: Color = TogglTheme.colors.ui._040
        ) = ChoiceChipColors(
            backgroundColor = backgroundColor,
            backgroundColorSelected = backgroundColorSelected,
            contentColor = contentColor,
            contentColorSelected = contentColorSelected,
            iconTintColor = iconTintColor,
            iconTintColorSelected = iconTintColorSelected,
            borderColor = borderColor,
            borderColorSelected = borderColorSelected
        )

        /**
         * Strong style: a selected chip fills with ui._090 and its border switches to the same
         * color, so the edge merges with the fill. Text and icon switch to
         * surfaces.backgroundSecondary when selected.
         */
        @Composable
        fun boldColors(
            backgroundColor: Color = Color.Transparent,
            backgroundColorSelected: Color = TogglTheme.colors.ui._090,
            contentColor: Color = TogglTheme.colors.ui._100,
            contentColorSelected: Color = TogglTheme.colors.surfaces.backgroundSecondary,
            iconTintColor: Color = TogglTheme.colors.ui._100,
            iconTintColorSelected: Color = TogglTheme.colors.surfaces.backgroundSecondary,
            borderColor: Color = TogglTheme.colors.ui._040,
            borderColorSelected: Color = TogglTheme.colors.ui._090
        ) = ChoiceChipColors(
            backgroundColor = backgroundColor,
            backgroundColorSelected = backgroundColorSelected,
            contentColor = contentColor,
            contentColorSelected = contentColorSelected,
            iconTintColor = iconTintColor,
            iconTintColorSelected = iconTintColorSelected,
            borderColor = borderColor,
            borderColorSelected = borderColorSelected
        )
    }
}
