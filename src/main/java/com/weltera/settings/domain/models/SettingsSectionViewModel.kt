/*
 * Describes settings screen sections: a heading with an optional description, or a titled group of
 * setting options.
 */
package com.weltera.settings.domain.models

sealed class SettingsSectionViewModel {

    data class Heading(
        val title: String,
        val description: String? = null
    ) : SettingsSectionViewModel()

    data class ContentSection(
        val title: String,
        val settingsOptions: List<SettingsViewModel>
    ) : SettingsSectionViewModel()
}
