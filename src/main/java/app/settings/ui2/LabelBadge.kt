/*
 * Draws a settings section label in a row. The label is uppercased, colored with the theme's label
 * text color and padded. It can be followed by a SettingsNote and a tinted badge icon, each
 * controlled by its own flag. isLarge selects 14sp text instead of 12sp.
 */
package app.settings.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.icons.BadgeIcon
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess
import java.util.Locale

@Composable
fun drawLabel(
    label: String,
    isLarge: Boolean = false,
    showNote: Boolean = false,
    showIcon: Boolean = false
) {
    // A blank or whitespace-only label skips the whole row, so no note or icon is drawn even when
    // showNote or showIcon is set.
    if (label.isNotBlank()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Uppercasing uses the device's default locale, so the result can differ by language;
            // for example, Turkish maps "i" to a dotted capital.
            val upperLabel = label.uppercase(Locale.getDefault())
            Text(
                modifier = Modifier.padding(
                    start = SpacingTokens.space16,
                    end = SpacingTokens.space8,
                    top = SpacingTokens.space16,
                    bottom = SpacingTokens.space16
                ),
                text = upperLabel,
                color = ThemeColorsAccess.currentColors().text.label,
                fontSize = if (isLarge) 14.sp else 12.sp,
                style = MaterialTheme.typography.i
            )

            if (showNote) {
                SettingsNote(null)
            }

            if (showIcon) {
                // The icon is tinted with the same label color as the text, so the badge matches
                // the label in either theme palette.
                val tint = ThemeColorsAccess.currentColors().text.label
                val colorFilter = ColorFilter.tint(tint)
                Image(
                    imageVector = BadgeIcon,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    colorFilter = colorFilter
                )
            }
        }
    }
}
