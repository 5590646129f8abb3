/*
 * Holds one composable lambda that draws a 16dp filled error icon tinted with the theme's error
 * foreground color, suited to the leading content slot of the error banners.
 */
package app.ui.autocomplete

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.ThemeColorsAccess
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error

/**
 * Icon (16dp) in der Fehlerfarbe des Themes.
 */
object PreviewHolder {
    /**
     * With no content description, the icon is treated as decorative.
     */
    val preview: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Error,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = ThemeColorsAccess.currentColors().error.foreground
        )
    }
}
