/*
 * Holds a shared composable row content that renders the localized cancel string as text in the
 * theme's current primary text color, at 15 sp, with normal weight and the default font family,
 * for use inside a button row.
 */
package app.calendar2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.ThemeColorsAccess
import app.ui2.Text

object ContextualMenuComposables {

    /**
     * Draws the label of a contextual menu text button.
     */
    internal val textButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.cancel),
            color = ThemeColorsAccess.currentColors.text.primary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default,
        )
    }
}
