/*
 * Renders the single delete action shown when a goal row is swiped open. It uses the destructive
 * secondary colour together with the given tap callback and enabled flag.
 */
package app.goals2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.R
import app.timeentry.RevealedActionButton
import app.ui.theme.ThemeColorsAccess

@Composable
internal fun RowScope.RevealedActionsContent(isDeleting: () -> Unit, isEnabled: Boolean) {
    val errorColor = ThemeColorsAccess.currentColors()
    RevealedActionButton(
        R.drawable.ic_all_divider,
        R.string.action_delete,
        errorColor.destructive.secondary,
        isDeleting,
        false,
        isEnabled
    )
}
