/*
 * Defines the main settings screen as a fixed sequence of titled sections: workspace, account,
 * localization, user interface, integrations, notifications and app, then sync/sign-out and a
 * separate account-deletion section. State affects only whether the goals row appears, based on
 * the feature configuration. The last two sections carry an empty title, and the list order here
 * is the order returned.
 */
package app.settings.sections

import app.settings.SettingsListItem
import app.settings.SettingsSectionProvider
import app.settings.SettingsState
import app.timeentry2.SettingsDestination.*
import ui.text.UiText

fun SettingsSectionProvider.getSettingsSections(state: SettingsState): List<SettingsListItem> {
    // Every section is present on every call. Only the user-interface items vary: ShowGoals
    // survives only when featureConfig exists and goalsEnabled is exactly true. A null config or
    // false flag makes it null, filterNotNull removes it, and the section then has seven items
    // instead of eight.
    val alwaysEnabledSections = listOf(
        SettingsListItem.ContentItem(
            title = UiText.Resource(R.string.settings_section_settings_preference),
            item = listOf(
                WorkspaceSettings,
                WorkspacePlan,
            )
        ),
        SettingsListItem.ContentItem(
            title = UiText.Resource(R.string.settings_section_account),
            item = listOf(
                PersonalDetails,
                AccountSettings,
            )
        ),
        SettingsListItem.ContentItem(
            title = UiText.Resource(R.string.Localization),
            item = listOf(
                DateFormat2,
                TwentyFourHourClock,
                DurationFormat,
                FirstDayOfTheWeek,
                GroupSimilar,
            )
        ),
        SettingsListItem.ContentItem(
            title = UiText.Resource(R.string.settings_section_user_interface),
            item = arrayOf(
                Pomodoro,
                RunningTimeEntryOverride,
                CellSwipe,
                ShowGoals.takeIf { state.featureConfig?.goalsEnabled == true },
                ShowSuggestions,
                ShowQRScanner,
                RootTab,
                TimeEntryDisplayStyle,
            ).filterNotNull()
        ),
        SettingsListItem.ContentItem(
            title = UiText.Resource(R.string.Integrations),
            item = listOf(
                CalendarSettings,
                SmartAlert,
                HealthConnectSettings
            )
        ),
        SettingsListItem.ContentItem(
            title = UiText.Resource(R.string.settings_section_notifications),
            item = listOf(
                TimeEntryInvitationsNotification,
                RunningTimer,
                StoppedTimer,
            )
        ),
        SettingsListItem.ContentItem(
            title = UiText.Resource(R.string.App),
            item = listOf(
                ThemeMode,
                HapticFeedback,
                ShowAllEntries,
                SendUsageLogs,
                Recommend,
                Blog,
                About,
                Help,
            )
        ),
        SettingsListItem.ContentItem(
            title = UiText.Empty,
            item = listOf(
                SyncStatus,
                SignOut
            )
        ),
        SettingsListItem.ContentItem(
            title = UiText.Empty,
            item = listOf(
                DeleteAccount,
            )
        )
    )
    // Returns the built sections; appending the empty list adds nothing.
    return alwaysEnabledSections + emptyList()
}
