/*
 * Themed filled button: Button takes the theme's button background color and passes everything to
 * ButtonContent. ButtonContent sets the height, the vertical padding and the small Material shape,
 * then hands off to the Material3 Button. Callers that need another container color can call
 * ButtonContent directly.
 */
package app.ui.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess

@Composable
fun Button(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    ButtonContent(
        onClick = onClick,
        modifier = modifier,
        color = ThemeColorsAccess.defaultColors.background.button,
        enabled = enabled,
        children = content
    )
}

@Composable
fun ButtonContent(
    onClick: () -> Unit,
    modifier: Modifier,
    color: Color,
    enabled: Boolean = true,
    children: @Composable () -> Unit,
) {
    // The shape and colors arguments make this call resolve to the imported Material3 Button, not
    // the wrapper above. Height is set before padding, so the padding comes out of the 60dp
    // instead of adding to it.
    Button(
        onClick = onClick,
        modifier = modifier
            .height(60.dp)
            .padding(vertical = SpacingTokens.buttonVerticalPadding),
        enabled = enabled,
        shape = MaterialTheme.shapes.small,
        colors = ButtonDefaults.buttonColors(
            containerColor = color,
        ),
    ) {
        children()
    }
}
