/*
 * Holds the settings sections to show, empty by default.
 */
package app.promptmode

import app.settings.model.SettingsSection

public data class PromptRunningTimeEntryModeSettingsViewState(
    val sections: List<SettingsSection> = emptyList(),
)
