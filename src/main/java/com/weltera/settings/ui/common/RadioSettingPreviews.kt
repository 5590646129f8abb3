/*
 * Stacks two SettingsRow items in a Column, in light and dark previews, so previewRadio can be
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
private fun RadioSettingPreview1() {
    Column {
        SettingsRow(previewRadio, { })
        // copy keeps every other property of previewRadio and only sets isEnabled to true.
        SettingsRow(previewRadio.copy(isEnabled = true), { })
    }
}

@Preview("RadioSetting/dark mode", uiMode = UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL)
@Composable
private fun RadioSettingPreview2() {
    Column {
        SettingsRow(previewRadio, { })
        SettingsRow(previewRadio.copy(isEnabled = true), { })
    }
}
