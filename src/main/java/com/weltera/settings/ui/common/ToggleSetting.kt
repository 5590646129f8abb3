/*
 * Draws a toggle row's label and switch purely from its model, with an optional tap handler.
 */
package com.weltera.settings.ui.common

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.settings.model.SettingsRow as SettingsViewModel
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_3

/**
 * A null onClick leaves the switch without a change handler, so it does not react to taps;
 * model.enabled = false greys it out in either case.
 */
@Composable
fun ToggleSetting(model: SettingsViewModel.Toggle, onClick: (() -> Unit)?) {
    // Label and switch are emitted as siblings; the caller's row places them side by side. The
    // switch shows model.toggled only, so a tap changes it through the model the caller sends back.
    SettingLabel(model.label)
    Switch(
        modifier = Modifier.padding(end = grid_3),
        checked = model.toggled,
        onCheckedChange = onClick?.let { { _: Boolean -> it() } },
        enabled = model.enabled,
        colors = SwitchDefaults.colors(
            checkedThumbColor = TogglTheme.colors.accent._100,
            checkedTrackColor = TogglTheme.colors.accent._100,
            uncheckedThumbColor = TogglTheme.colors.ui._020,
            uncheckedTrackColor = TogglTheme.colors.ui._020
        )
    )
}
