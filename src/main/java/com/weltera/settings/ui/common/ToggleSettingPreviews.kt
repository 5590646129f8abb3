/*
 * Stacks two SettingsRow items in a Column, in light and dark previews, so previewToggle can be
 * compared with its enabled variant.
 */
package com.weltera.settings.ui.common

import android.content.res.Configuration
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun ToggleSettingPreview1() {
    Column {
        SettingsRow(previewToggle, { })
        // copy keeps every other property of previewToggle and only sets isEnabled to true.
        SettingsRow(previewToggle.copy(isEnabled = true), { })
    }
}

@Preview("ToggleSetting/dark mode", uiMode = UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL)
@Composable
private fun ToggleSettingPreview2() {
    Column {
        SettingsRow(previewToggle, { })
        SettingsRow(previewToggle.copy(isEnabled = true), { })
    }
}
