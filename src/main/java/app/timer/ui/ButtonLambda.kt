/*
 * Draws a 16 dp ButtonIcon, tinted with the secondary content color read from the current theme
 * colors.
 */
package app.timer.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons2.ButtonIcon
import app.ui.theme.ThemeColorsAccess

@Composable
internal fun ButtonLambda() {
    // A null contentDescription marks the icon as decorative, so accessibility services skip it.
    Icon(
        imageVector = ButtonIcon.get(),
        contentDescription = null,
        modifier = Modifier.size(16.dp),
        tint = ThemeColorsAccess.currentColors().content.secondary,
    )
}
