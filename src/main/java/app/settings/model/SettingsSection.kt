/*
 * Models a settings section as either a heading with an optional description or a titled list of
 * rows.
 */
package app.settings.model

import app.timeentry2.SyncStatus

sealed class SettingsSection {
    data class Heading(val title: String, val description: String?) : SettingsSection()
    /**
     * Sync status defaults to InSync.
     */
    data class ContentSection(val title: String, val settingsOptions: List<SettingsRow>, val syncStatus: SyncStatus = SyncStatus.InSync) : SettingsSection()
}
