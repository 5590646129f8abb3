/*
 * Holds the eight Long colors of a choice chip, as normal and selected pairs for background,
 * content, icon tint and border. The Defaults builders read the current theme through
 * ThemeColorsAccess.currentColors. Each builder brackets its work between composer.e with its own
 * key and composer.G before returning.
 */
package app.ui.components

import app.ui.theme.ThemeColorsAccess

data class ChoiceChipColors(
    val backgroundColor: Long,
    val backgroundColorSelected: Long,
    val contentColor: Long,
    val contentColorSelected: Long,
    val iconTintColor: Long,
    val iconTintColorSelected: Long,
    val borderColor: Long,
    val borderColorSelected: Long
) {
    /**
     * Works like copy(iconTintColor = iconTintColor): the parameter shadows the property, so only
     * that slot changes and the other seven are carried over.
     */
    fun withIconTintColor(iconTintColor: Long): ChoiceChipColors {
        return ChoiceChipColors(
            backgroundColor,
            backgroundColorSelected,
            contentColor,
            contentColorSelected,
            iconTintColor,
            iconTintColorSelected,
            borderColor,
            borderColorSelected
        )
    }

    /**
     * Each color is formatted through Y0.o0_2.i rather than printed as a raw Long.
     */
    override fun toString(): String {
        return "ChoiceChipColors(backgroundColor=${Y0.o0_2.i(backgroundColor)}, " +
            "backgroundColorSelected=${Y0.o0_2.i(backgroundColorSelected)}, " +
            "contentColor=${Y0.o0_2.i(contentColor)}, " +
            "contentColorSelected=${Y0.o0_2.i(contentColorSelected)}, " +
            "iconTintColor=${Y0.o0_2.i(iconTintColor)}, " +
            "iconTintColorSelected=${Y0.o0_2.i(iconTintColorSelected)}, " +
            "borderColor=${Y0.o0_2.i(borderColor)}, " +
            "borderColorSelected=${Y0.o0_2.i(borderColorSelected)})"
    }

    object Defaults {
        @JvmStatic
        fun defaultColors(composer: G0.k_2): ChoiceChipColors {
            composer.e(951765166)
            // The unselected background is the fixed Y0.o0_2.i rather than a theme color, and the
            // selected background and selected border both use contentVariant.error.
            val colors = ChoiceChipColors(
                backgroundColor = Y0.o0_2.i,
                backgroundColorSelected = ThemeColorsAccess.currentColors(composer).contentVariant.error,
                contentColor = ThemeColorsAccess.currentColors(composer).contentVariant.primary,
                contentColorSelected = ThemeColorsAccess.currentColors(composer).surfaceVariant.primary,
                iconTintColor = ThemeColorsAccess.currentColors(composer).contentVariant.primary,
                iconTintColorSelected = ThemeColorsAccess.currentColors(composer).surfaceVariant.primary,
                borderColor = ThemeColorsAccess.currentColors(composer).contentVariant.tertiary,
                borderColorSelected = ThemeColorsAccess.currentColors(composer).contentVariant.error
            )
            composer.G()
            return colors
        }

        // Bits of `changed` mark which arguments fall back to the theme defaults.
        @JvmStatic
        fun colors(
            backgroundColor: Long,
            backgroundColorSelected: Long,
            iconTintColor: Long,
            borderColor: Long,
            borderColorSelected: Long,
            composer: G0.k_2,
            changed: Int
        ): ChoiceChipColors {
            composer.e(940991182)
            // Bit values 1, 2, 0x10, 0x40 and 0x80 pick the default for background, selected
            // background, icon tint, border and selected border. For example, changed = 0x41 takes
            // Y0.o0_2.i and tertiary for background and border, and keeps the other three
            // arguments.
            val bg = if ((changed and 1) != 0) Y0.o0_2.i else backgroundColor
            val bgSel = if ((changed and 2) != 0) ThemeColorsAccess.currentColors(composer).contentVariant.inverse else backgroundColorSelected
            // Content, selected content and selected icon tint have no parameters and always take
            // contentVariant.primary.
            val content = ThemeColorsAccess.currentColors(composer).contentVariant.primary
            val contentSel = ThemeColorsAccess.currentColors(composer).contentVariant.primary
            val icon = if ((changed and 0x10) != 0) ThemeColorsAccess.currentColors(composer).contentVariant.primary else iconTintColor
            val iconSel = ThemeColorsAccess.currentColors(composer).contentVariant.primary
            val border = if ((changed and 0x40) != 0) ThemeColorsAccess.currentColors(composer).contentVariant.tertiary else borderColor
            val borderSel = if ((changed and 0x80) != 0) ThemeColorsAccess.currentColors(composer).contentVariant.tertiary else borderColorSelected
            val result = ChoiceChipColors(bg, bgSel, content, contentSel, icon, iconSel, border, borderSel)
            composer.G()
            return result
        }

        @JvmStatic
        fun selectedColors(composer: G0.k_2): ChoiceChipColors {
            composer.e(-1721607705)
            val bg = Y0.o0_2.i
            val bgSel = ThemeColorsAccess.currentColors(composer).contentVariant.inverse
            val content = ThemeColorsAccess.currentColors(composer).contentVariant.primary
            val contentSel = ThemeColorsAccess.currentColors(composer).contentVariant.primary
            val icon = ThemeColorsAccess.currentColors(composer).contentVariant.primary
            val iconSel = ThemeColorsAccess.currentColors(composer).contentVariant.primary
            val border = ThemeColorsAccess.currentColors(composer).outlineVariant.primary
            val borderSel = ThemeColorsAccess.currentColors(composer).outlineVariant.primary
            val result = ChoiceChipColors(bg, bgSel, content, contentSel, icon, iconSel, border, borderSel)
            composer.G()
            return result
        }
    }
}
