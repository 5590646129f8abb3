/*
 * Calls emptyStateWithTitleRes with the stop_timer string and the given BannerColors. Its click
 * sends StopTimerTapped through onAction.
 */
package settings

import androidx.compose.runtime.Composable
import app.settings.SettingsAction
import app.ui.components.emptyStateWithTitleRes
import app.ui2.BannerColors

@Composable
fun SettingsButtonContent(button: BannerColors, onAction: (SettingsAction) -> Unit) {
    emptyStateWithTitleRes(
        name = R.string.stop_timer,
        color = button,
        onClick = {
            onAction(SettingsAction.StopTimerTapped)
        },
    )
}
