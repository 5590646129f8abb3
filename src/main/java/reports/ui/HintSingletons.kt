/*
 * Keeps the hint list's composable lambdas as object fields, so each is created once and the same
 * instance is shared. Two item-scoped lambdas render the header and subtitle strings through
 * HintTitle, and one row-scoped lambda renders the primary action label.
 */
package reports.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.ThemeColorsAccess
import androidx.compose.ui.unit.sp

internal object HintSingletons {
    val HintHeaderSingleton: @Composable LazyItemScope.() -> Unit = {
        HintTitle(stringResource(id = R.string.reports_header_hint))
    }
    val HintSubtitleSingleton: @Composable LazyItemScope.() -> Unit = {
        HintTitle(stringResource(id = R.string.reports_subtitle_hint))
    }
    /**
     * Row-scoped so it fits a button's content slot, and its text colour follows the current
     * theme's primary accent.
     */
    val ButtonContentSingleton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.reports_hint_primary_action),
            color = ThemeColorsAccess.current.accent.primary,
            fontSize = 15.sp,
            fontWeight = FontWeight.I,)
    }
}
