/*
 * Draws a settings label followed by a themed radio button whose selection reflects the Radio
 * model's checked flag, with light and dark previews sharing one sample model.
 */
package com.weltera.settings.ui.common

import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.weltera.common.feature.compose.ThemedPreview
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_3
import app.settings.model.SettingsRow as SettingsViewModel
import app.timeentry2.SettingsDestination

/**
 * Sample model shared by both previews below.
 */
internal val previewRadio = SettingsViewModel.Radio("Radio title", SettingsDestination.CellSwipe, false)

@Composable
fun RadioSetting(model: SettingsViewModel.Radio, onClick: (() -> Unit)?) {
    SettingLabel(model.label)
    // The selection follows model.checked only, so clicking just calls onClick and the model must
    // change elsewhere before the button redraws; a null onClick leaves the button
    // non-interactive.
    RadioButton(
        modifier = Modifier.padding(end = grid_3),
        selected = model.checked,
        onClick = onClick,
        colors = RadioButtonDefaults.colors(
            selectedColor = TogglTheme.colors.accent._100,
            unselectedColor = TogglTheme.colors.ui._020
        )
    )
}

@Preview
@Composable
fun PreviewRadioLight() {
    ThemedPreview {
        RadioSetting(previewRadio) { }
    }
}

@Preview
@Composable
fun PreviewRadioDark() {
    // Same sample as the light preview, rendered through ThemedPreview(true).
    ThemedPreview(true) {
        RadioSetting(previewRadio) { }
    }
}
