/*
 * Captures a view state and action callback, rendering MainSettingsPage with them when invoked.
 */
package settings

import androidx.compose.runtime.Composable
import app.settings.SettingsAction

class SettingsPageRenderer(
    private val viewState: MainSettingsViewState,
    private val onAction: (SettingsAction) -> Unit,
) {
    @Composable operator fun invoke() = MainSettingsPage(viewState, onAction)
}
