/*
 * Design-time previews of SettingsRow with previewButton and a no-op callback, once in the default
 * theme and once with the night flag OR-ed into uiMode.
 */
package com.weltera.settings.ui.common

import android.content.res.Configuration
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun ActionSettingPreview1() {
    SettingsRow(previewButton, { })
}

@Preview("ActionSetting/dark mode", uiMode = UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL)
@Composable
private fun ActionSettingPreview2() {
    SettingsRow(previewButton, { })
}
