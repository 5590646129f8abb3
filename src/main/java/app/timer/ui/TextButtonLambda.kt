/*
 * Draws the start-tracking label followed by an 18 dp icon. It is called within a RowScope, so the
 * two sit side by side in the caller's row.
 */
package app.timer.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.TextButtonIcon
import app.ui.theme.ThemeColorsAccess

@Composable
internal fun TextButtonLambda(scope: RowScope) {
    val fontSize = 15.sp
    // The label uses brand secondary at 15 sp and medium weight, while the icon below is tinted
    // brand primary, so label and icon take different brand colors.
    val btnContentColor = ThemeColorsAccess.currentColors().brand.secondary
    val fontWeight = FontWeight.Medium
    Text(
        text = stringResource(R.string.start_tracking),
        color = btnContentColor,
        fontSize = fontSize,
        fontWeight = fontWeight,
    )
    // A null contentDescription leaves the icon decorative, and the label beside it carries the
    // text.
    Icon(
        imageVector = TextButtonIcon.get(),
        contentDescription = null,
        modifier = Modifier.size(18.dp),
        tint = ThemeColorsAccess.currentColors().brand.primary,
    )
}
