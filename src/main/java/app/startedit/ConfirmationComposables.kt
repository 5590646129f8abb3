/*
 * Keeps two composable slot lambdas as top-level values, both colored from the current theme.
 */
package app.startedit

import D0.Q2_2
import D0.a7_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.ThemeColorsAccess

/**
 * The localized save label is upper-cased before it is passed on, and drawn in the theme's main
 * accent color.
 */
internal val saveButtonLambda: @Composable RowScope.() -> Unit = {
    a7_2.b(
        text = stringResource(id = R.string.common_save).uppercase(),
        color = ThemeColorsAccess.currentColors.accent.main,
    )
}

internal val snackbarLambda = @Composable {
    // Arguments are positional: the Modifier adds 16 dp padding on every side, and the main icon
    // color is passed last.
    Q2_2.b(
        y0.I_2.a(),
        null,
        Modifier.padding(16.dp),
        ThemeColorsAccess.currentColors.icon.main,
    )
}
