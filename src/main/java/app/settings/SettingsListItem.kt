/*
 * Models the rows of a settings list as a sealed pair: content blocks with defaults, and headings
 * with a title and description.
 */
package app.settings

import app.timeentry2.SettingsDestination
import app.timeentry2.SyncStatus
import ui.text.UiText

sealed class SettingsListItem {
    data class Content(
        val title: UiText = UiText.Empty,
        val settingsList: List<SettingsDestination> = emptyList(),
        val syncStatus: SyncStatus = SyncStatus.InSync
    ) : SettingsListItem()

    data class Heading(val title: UiText, val description: UiText) :
        SettingsListItem()
}
