/*
 * Draws a bold 15sp label, optionally followed by a SettingsNote in a vertically centered row;
 * enabled switches its color between the primary and disabled text colors.
 */
package app.settings.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess

/**
 * The Dp parameter named modifier only sets the text's start padding.
 */
@Composable
fun showStyledLabel(
    label: String,
    modifier: Dp = SpacingTokens.space24,
    enabled: Boolean = true,
    showOnboarding: Boolean = false
) {
    // Text's explicit color, fontSize and fontWeight override those in style, so the primary color
    // copied into the style does not show when enabled is false.
    val labelContent: (@Composable () -> Unit) = {
        Text(
            text = label,
            modifier = Modifier.padding(start = modifier),
            color = if (enabled) ThemeColorsAccess.currentColors().text.primary else ThemeColorsAccess.currentColors().text.disabled,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyMedium.copy(color = ThemeColorsAccess.currentColors().text.primary)
        )
    }

    if (showOnboarding) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            labelContent()
            SettingsNote()
        }
    } else {
        labelContent()
    }
}
