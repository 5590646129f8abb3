/*
 * Draws a label in the tertiary text color from ThemeColorsAccess with Material3 labelMedium type,
 * padded by SpacingTokens.space16 on the left and right.
 */
package app.settings.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess

@Composable
fun showSimpleLabel(label: String) {
    Text(
        text = label,
        modifier = Modifier.padding(horizontal = SpacingTokens.space16),
        color = ThemeColorsAccess.currentColors().text.tertiary,
        style = MaterialTheme.typography.labelMedium
    )
}
