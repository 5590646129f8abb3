/*
 * Takes only the model and no handler, so the caller's row handles taps. It emits a Row and a
 * value line as siblings, leaving the caller to stack them.
 */
package com.weltera.settings.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.settings.model.SettingsRow as SettingsViewModel
import com.weltera.common.feature.compose.theme.grid_3

/**
 * A setting chosen from a list: its label, and below it the chosen value, with the optional extra
 * label at the row's end.
 */
@Composable
fun ListChoiceSetting(model: SettingsViewModel.ListChoice) {
    // SpaceBetween pushes the extra label to the row's end; with no extra label, the Row holds
    // only the label.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        SettingLabel(model.label)
        model.extraLabel?.let { SettingValue(it, padding = grid_3) }
    }
    // Emitted outside the Row, so it appears below only when the caller arranges its children in a
    // column.
    SettingValue(model.selectedValueTitle, padding = grid_3)
}
