/*
 * Holds the content of a single-choice settings screen, made up of a header, a description, the
 * choice items and an optional close action.
 */
package app.settings.model

import app.settings.SettingsAction

data class SingleChoiceSettingViewModel(
    val header: String,
    val description: String,
    val items: List<ChoiceListItem>,
    val closeAction: SettingsAction?,
) {
    companion object {
        /**
         * A blank instance with no items and no close action.
         */
        val EMPTY = SingleChoiceSettingViewModel("", "", listOf(), null)
    }
}
