/*
 * Draws a settings icon button that, when checked, overlays two DurationInputField elements at the
 * icon's top-end corner. toggleRow handles clicks, tint and the icon's modifier. settingsContent
 * only reads the current theme colors and passes fixed sizes, so it can be called from any
 * composable under the theme.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.resources.localizedString
import app.ui.theme.ThemeColorsAccess

@Composable
fun settingsContent() {
    Box(contentAlignment = Alignment.Center) {
        val shared = ThemeColorsAccess.currentColors().shared
        DurationInputField(
            value = 10.dp,
            cmpValue = shared.color
        )
        // The 8.dp element comes after the 10.dp one in the centered Box, so it is drawn on top of
        // it.
        val previous = ThemeColorsAccess.currentColors().previous
        DurationInputField(
            value = 8.dp,
            cmpValue = previous.color
        )
    }
}

@Composable
fun toggleRow(
    modifier: Modifier = Modifier,
    color: Color = LocalContentColor.current,
    checked: Boolean = false,
    onClick: () -> Unit = {}
) {
    val icon = Icons.Default.Settings

    IconButton(onClick = onClick) {
        Box(contentAlignment = Alignment.TopEnd) {
            // The caller's modifier and tint go to the icon, not to the IconButton around it.
            Icon(
                imageVector = icon,
                contentDescription = localizedString(2132017453),
                modifier = modifier,
                tint = color
            )
            // When checked is false, only the icon is drawn and no theme colors are read.
            if (checked) {
                settingsContent()
            }
        }
    }
}
