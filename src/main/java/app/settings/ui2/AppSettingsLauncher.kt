/*
 * Composable that reads the current context and hands it to openAppSettings inside a
 * LaunchedEffect.
 */
package app.settings.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.settings.SettingsAction

// FUN: OpenAppSettingsEffect
@Composable
fun OpenAppSettingsEffect(enabled: Boolean, sendSettingsAction: (SettingsAction) -> Unit) {
    val c = LocalContext.current
    // The effect is keyed on the callback and the flag, so it restarts whenever either changes; a
    // false flag makes the run do nothing.
    LaunchedEffect(sendSettingsAction, enabled) {
        openAppSettings(
            enabled = enabled,
            onAction = sendSettingsAction,
            context = c
        )
    }
}
