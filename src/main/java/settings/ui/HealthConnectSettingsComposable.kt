package settings.ui

import androidx.compose.runtime.Composable
import app.settings.SettingsAction
import app.ui.components.emptyStateWithTitleRes

/**
 * Shown when no Health Connect data is available; the action button sends the user to the Play
 * Store to get it.
 */
@Composable
fun HealthConnectSettingsComposable(onAction: (SettingsAction) -> Unit) {
    emptyStateWithTitleRes(
        titleRes = R.string.health_connect_no_data,
        onActionClick = { onAction(SettingsAction.OpenPlayStoreForHealthConnect) }
    )
}
