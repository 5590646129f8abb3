/*
 * Supplies two Compose row-content lambdas for buttons, each showing a string resource upper-cased
 * with Locale.ROOT in the theme's primary button color at 14sp and medium weight.
 */
package app.startedit.wheel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import androidx.compose.material.Text
import app.R
import app.ui.theme.ThemeColorsAccess
import java.util.Locale

object ButtonTexts {
    /**
     * Typed as a RowScope extension so it fits a Material button's content slot; Locale.ROOT keeps
     * the upper-casing independent of the device language.
     */
    val buttonTextOne: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.calendar_label_timer).uppercase(Locale.ROOT),
            color = ThemeColorsAccess.currentColors().button.primary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }

    val buttonTextTwo: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.pomo_name).uppercase(Locale.ROOT),
            color = ThemeColorsAccess.currentColors().button.primary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
