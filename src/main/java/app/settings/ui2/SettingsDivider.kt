/*
 * Draws a horizontal divider in the theme's subtle border color over the theme's primary
 * background.
 */
package app.settings.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.ui.theme.ThemeColorsAccess

@Composable
fun SettingsDivider(
    isListFullSize: Boolean
) {
    HorizontalDivider(
        modifier = Modifier
              .background(ThemeColorsAccess.currentColors().background.primary, RectangleShape)
              .then(if (!isListFullSize) Modifier.padding(horizontal = 15.dp) else Modifier),
        color = ThemeColorsAccess.currentColors().border.subtle
    )
}
