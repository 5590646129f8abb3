/*
 * Renders previewSubPage through SettingsRow with a no-op callback, once in the default theme and
 * once with UI_MODE_NIGHT_YES OR-ed into uiMode.
 */
package com.weltera.settings.ui.common

import android.content.res.Configuration
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun SubPageSettingPreview1() {
    SettingsRow(previewSubPage, { })
}

@Preview("SubPageSetting/dark mode", uiMode = UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL)
@Composable
private fun SubPageSettingPreview2() {
    SettingsRow(previewSubPage, { })
}
