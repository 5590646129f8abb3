/*
 * Renders previewListChoice through SettingsRow with an empty callback, once by default and once
 * in night mode, where uiMode bitwise-combines UI_MODE_NIGHT_YES with UI_MODE_TYPE_NORMAL.
 */
package com.weltera.settings.ui.common

import android.content.res.Configuration
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun ListChoiceSettingPreview1() {
    SettingsRow(previewListChoice, { })
}

@Preview("ListChoiceSetting/dark mode", uiMode = UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL)
@Composable
private fun ListChoiceSettingPreview2() {
    SettingsRow(previewListChoice, { })
}
