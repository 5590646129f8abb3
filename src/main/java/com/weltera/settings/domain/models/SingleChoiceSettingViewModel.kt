/*
 * Immutable data for a single-choice settings screen, with an all-blank Empty instance.
 */
package com.weltera.settings.domain.models

import app.settings.SettingsAction

data class SingleChoiceSettingViewModel(
    val header: String,
    val description: String,
    val items: List<ChoiceListItem>,
    val closeAction: SettingsAction?,
) {
    companion object {
        val Empty = SingleChoiceSettingViewModel("", "", emptyList(), null)
    }
}
