/*
 * Renders a sub-page row's text only; navigation is left to the caller's click handling.
 */
package com.weltera.settings.ui.common

import androidx.compose.runtime.Composable
import app.settings.model.SettingsRow as SettingsViewModel

/**
 * A setting that opens a page of its own: its label, and the description only when there is one.
 */
@Composable
fun SubPageSetting(model: SettingsViewModel.SubPage) {
    SettingLabel(model.label)
    // isNotBlank also skips whitespace-only text, so a description of "  " draws no value line.
    if (model.subPageDescription.isNotBlank()) {
        SettingValue(model.subPageDescription.toString())
    }
}
