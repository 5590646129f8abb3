/*
 * Shows the banner content as an empty state with a fixed title resource; dismissing it sends
 * SettingsActionObject through onAction.
 */
package app.calendar.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui2.BannerState
import app.ui.components.emptyStateWithTitleRes

@Composable
fun SettingsDialogContent(
    content: BannerState,
    onAction: SettingsActionFunction
) {
    // Keyed on onAction, so one callback instance is reused across recompositions until onAction
    // changes.
    val dismissAction = remember(onAction) {
        SettingsActionCallback(onAction, 0)
    }
    emptyStateWithTitleRes(
        resourceId = 2132017281,
        content = content,
        onDismiss = dismissAction
    )
}
