/*
 * Shows a section's title as an empty state view; its listener wraps the action sender and is
 * remembered, so it is rebuilt only when onAction changes.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.settings.model.Section
import app.settings.ui.SendActionAdapter
import app.settings.ui.SendViewActionFunction
import app.ui.components.emptyStateView

@Composable
fun TextComposable(state: Section<*>, onAction: SendActionAdapter) {
    emptyStateView(
        title = state.title,
        listener = remember(onAction) { SendViewActionFunction(onAction, 2) },
    )
}
