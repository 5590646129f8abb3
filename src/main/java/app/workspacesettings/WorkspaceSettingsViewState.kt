/*
 * Holds the sections the workspace settings screen shows, empty by default.
 */
package app.workspacesettings

import app.settings.model.SettingsSection

data class WorkspaceSettingsViewState(
    val sections: List<SettingsSection> = listOf(),
)
