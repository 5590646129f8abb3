/*
 * Shows the feedback empty state for a banner, and its action sends SettingsActionObject to
 * onAction.
 */
package app.settings.ui

import androidx.compose.runtime.Composable
import app.R
import app.settings.SettingsAction
import app.ui.components.emptyStateWithTitleRes
import app.ui2.BannerState

@Composable
fun SettingsBannerContent(
    banner: BannerState,
    onAction: (SettingsAction) -> Unit,
) {

    emptyStateWithTitleRes(
        textRes = R.string.feedback,
        banner = banner,
        action = { onAction(SettingsAction.SettingsActionObject) }
    )
}
