/*
 * Previews TextPickerContent for the Name text setting with two different initial values, an
 * email-shaped string and a short name, each with a no-op onSettingChange, so edits are discarded.
 */
package com.weltera.settings.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.weltera.models.domain.SettingsType

@Preview
@Composable
private fun UserProfileDetailsPickerPreview1() {
    TextPickerContent(
        settingsType = SettingsType.TextSetting.Name,
        initialValue = "somemail@mail.example",
        onSettingChange = {}
    )
}

@Preview("UserProfileDetailsPicker/naming")
@Composable
private fun UserProfileDetailsPickerPreview2() {
    TextPickerContent(
        settingsType = SettingsType.TextSetting.Name,
        initialValue = "Name",
        onSettingChange = {}
    )
}
