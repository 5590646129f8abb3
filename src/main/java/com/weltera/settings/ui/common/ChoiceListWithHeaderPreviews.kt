/*
 * Previews SettingsSingleChoiceListWithHeader over previewItems with nothing selected; the two
 * differ only in description, empty in the first and long in the second, so both header layouts
 * can be compared.
 */
package com.weltera.settings.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun ChoiceListWithHeaderPreview1() {
    SettingsSingleChoiceListWithHeader(
        selectedChoice = null,
        choices = previewItems,
        title = "First day of week",
        description = ""
    )
}

@Preview("ChoiceListWithHeader/with description")
@Composable
fun ChoiceListWithHeaderPreview2() {
    SettingsSingleChoiceListWithHeader(
        selectedChoice = null,
        choices = previewItems,
        title = "First day of week",
        description = "A description description description description"
    )
}
