/*
 * Full-width outlined buttons whose label comes from a string resource. OutlinedButton sets an
 * adaptive height, an 8-percent rounded shape and a bold label with an adaptive size. By default
 * it uses the theme's filled button colors and no border. OutlinedButtonWithTheme changes only the
 * arguments: a transparent container, a border stroke in the theme's border color and the theme's
 * text color.
 */
package app.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess

@Composable
fun OutlinedButton(
    @StringRes labelRes: Int,
    modifier: Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = ThemeColorsAccess.defaultColors.background.button
    ),
    border: BorderStroke? = null,
    contentColor: Color = ThemeColorsAccess.defaultColors.content.button,
    onClick: () -> Unit,
) {
    // The name is fully qualified because otherwise this file's own OutlinedButton would be
    // called.
    androidx.compose.material3.OutlinedButton(
        onClick = onClick,
        modifier = Modifier
            .height(SpacingTokens.adaptiveDp(SpacingTokens.buttonHeight, SpacingTokens.buttonHeightCompact))
            .fillMaxWidth()
            .then(modifier),
        enabled = enabled,
        shape = RoundedCornerShape(8),
        colors = colors,
        border = border,
    ) {
        // The content lambda runs in a RowScope, which provides CenterVertically, and the explicit
        // fontSize takes precedence over the size in bodyLarge.
        Text(
            text = stringResource(id = labelRes),
            modifier = Modifier.align(Alignment.CenterVertically),
            color = contentColor,
            fontSize = SpacingTokens.adaptiveSp(17.sp, 13.sp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

@Composable
fun OutlinedButtonWithTheme(
    @StringRes labelRes: Int,
    modifier: Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    OutlinedButton(
        labelRes = labelRes,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = Color.Transparent
        ),
        border = BorderStroke(SpacingTokens.borderWidth, ThemeColorsAccess.defaultColors.content.border),
        contentColor = ThemeColorsAccess.defaultColors.content.text,
        onClick = onClick,
    )
}
