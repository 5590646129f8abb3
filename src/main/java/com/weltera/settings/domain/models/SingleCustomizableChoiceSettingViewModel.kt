/*
 * Holds the data for a settings screen with preset choices plus one custom choice that is typed by
 * its value.
 */
package com.weltera.settings.domain.models

import app.settings.SettingsAction

data class SingleCustomizableChoiceSettingViewModel<T>(
    val header: String,
    val presetItems: List<ChoiceListItem>,
    val customItem: CustomChoice<T>,
    val closeAction: SettingsAction?,
) {
    companion object {
        /**
         * The blank custom item's validator accepts every value and has no action, so nothing is
         * built from its input.
         */
        fun <T> empty(): SingleCustomizableChoiceSettingViewModel<T> =
            SingleCustomizableChoiceSettingViewModel(
                header = "",
                presetItems = emptyList(),
                customItem = CustomChoice.Unselected<T>({ true }, null),
                closeAction = null
            )
    }
}
