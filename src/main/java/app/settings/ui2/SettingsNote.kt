/*
 * Draws a fixed note string from resources as small, medium-weight text on a rounded neutral
 * background.
 */
package app.settings.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess

// FUN: SettingsNote
@Composable
internal fun SettingsNote(
    modifier: Modifier = Modifier
) {
    val text = stringResource(app.timeentry2.R.string.settings_note_t)
    Text(
        text = text,
        modifier = modifier
            .padding(horizontal = SpacingTokens.space8)
            .background(ThemeColorsAccess.currentColors().neutral.background, MaterialTheme.shapes.small)
            .padding(horizontal = SpacingTokens.space8),
        color = ThemeColorsAccess.currentColors().neutral.text,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium
    )
}
