/*
 * Draws a small status label whose color follows isRunning: the theme's primary accent while
 * running, the secondary text color otherwise.
 */
package app.startedit

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.ThemeColorsAccess

@Composable
internal fun StatusText(
    isRunning: Boolean,
    modifier: Modifier,
){
    val textColor = if (isRunning) {
        ThemeColorsAccess.currentColors.accent.primary
    } else {
        ThemeColorsAccess.currentColors.text.secondary
    }

    // The text comes from a string resource, so it follows the device locale; size and weight stay
    // fixed at 12sp medium.
    Text(
        text = stringResource(R.string.status),
        modifier = modifier,
        color = textColor,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
    )
}
