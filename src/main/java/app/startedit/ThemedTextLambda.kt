package app.startedit

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.ui.theme.ThemeColorsAccess

/** Icon content tinted with the accent color when enabled and with the disabled color otherwise. */
internal fun themedIconContent(icon: Int, enabled: Boolean): @Composable () -> Unit = {
    Icon(
        painter = painterResource(icon),
        contentDescription = null,
        tint = if (enabled) {
            // Disabled icons use the neutral disabled color rather than a faded accent.
            ThemeColorsAccess.currentColors().accent.onPrimary
        } else {
            ThemeColorsAccess.currentColors().neutral.disabled
        }
    )
}
