/*
 * Builds the Health Connect settings list from the current state. The access row is always
 * present. The default tag/project section and the per-activity toggles are added only when Health
 * Connect is installed and its permissions are granted.
 */
package app.settings.sections

import app.settings.SettingsListItem
import app.settings.SettingsSectionProvider
import app.settings.SettingsState
import app.timeentry2.ActivityCategory
import app.timeentry2.SettingsDestination.AllowHealthConnectAccess
import app.timeentry2.SettingsDestination.HealthConnectActivity
import app.timeentry2.SettingsDestination.HealthConnectDefaultProject
import app.timeentry2.SettingsDestination.HealthConnectDefaultTag
import ui.text.UiText

fun SettingsSectionProvider.HealthConnectReminderSettings(state: SettingsState): List<SettingsListItem> {
    // Built once and reused in both branches, so the access row is the first section in either
    // case.
    val allowAccessSection = SettingsListItem.ContentItem(
        title = UiText.Empty,
        item = listOf(AllowHealthConnectAccess),
    )
    return if (state.healthConnectInfo.isInstalledAndHavePermissions()) {
        // Lists every ActivityCategory except Unknown, each flagged enabled when the user's
        // preferences contain it. If the preferences hold one category, exactly that row is on and
        // the rest are off.
        listOf(allowAccessSection) +
            SettingsListItem.ContentItem(
                title = UiText.Resource(R.string.settings_smart_alert_project_tag_section),
                item = listOf(HealthConnectDefaultTag, HealthConnectDefaultProject),
            ) +
            SettingsListItem.ContentItem(
                title = UiText.Resource(R.string.settings_smart_alert_activity_section),
                item = ActivityCategory.entries.filter { it != ActivityCategory.Unknown }.map { category ->
                    HealthConnectActivity(
                        type = category,
                        isEnabled = state.userPreferences.enabledHealthConnectActivityCategories.contains(category),
                    )
                },
            )
    } else {
        listOf(allowAccessSection)
    }
}
