/*
 * Holds shared button content: the home menu label, uppercased and tinted with the current theme's
 * button text color.
 */
package app.reminder.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object TextButtonHolder {
    val textButtonContent: @Composable RowScope.() -> Unit = @Composable {
        // uppercase() with no argument uses Locale.ROOT, so the casing does not depend on the
        // device locale.
        Text(
            text = stringResource(R.string.reminder_menu_item_home)
                .uppercase(),
            color = app.ui.theme.ThemeColorsAccess.currentColors().buttonColors.text,
        )
    }
}
