/*
 * Draws one label as body-style text in the current theme's primary text colour, indented from the
 * start edge.
 */
package app.settings.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import app.ui.components.AnnotatedTextHelper
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess

@Composable
fun Label(
    label: CharSequence,
    padding: Dp = SpacingTokens.space16,
) {
    // Only the start edge is padded (space16 by default), and the explicit 15sp font size
    // overrides the size carried by bodyMedium.
    Text(
        AnnotatedTextHelper.toAnnotatedString(label),
        modifier = Modifier.padding(start = padding),
        fontSize = 15.sp,
        style = MaterialTheme.typography.bodyMedium.copy(color = ThemeColorsAccess.currentColors().text.primary),
    )
}
