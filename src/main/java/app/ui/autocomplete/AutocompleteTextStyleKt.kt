/*
 * Builds autocomplete chip colors from the current theme: secondary surface, accent and highlight
 * text, with two slots left transparent. Theme colors are read again on each call.
 */
package app.ui.autocomplete

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.components.ChoiceChipColors
import app.ui.components.ChoiceChipColorsDefaults
import app.ui.theme.ThemeColorsAccess

@Composable
fun autocompleteTextStyle(): ChoiceChipColors {
    return ChoiceChipColorsDefaults.colors(
        ThemeColorsAccess.currentColors().surface.secondary,
        Color.Transparent,
        ThemeColorsAccess.currentColors().accent.primary,
        ThemeColorsAccess.currentColors().text.highlight,
        Color.Transparent
    )
}
