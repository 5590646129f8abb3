/*
 * Shows the welcome vector as an icon tinted with the theme's primary content color, with a string
 * resource as its accessibility description.
 */
package authui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.ThemeColorsAccess

internal val previewLambda: @Composable () -> Unit = {
    Icon(
        imageVector = welcome_preview(),
        contentDescription = stringResource(R.string.accessibility_authentication_welcome_image),
        tint = ThemeColorsAccess.current.content.primary
    )
}
