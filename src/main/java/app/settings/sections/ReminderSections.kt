/*
 * Assembles three settings sections: an account group, a sounds group and an app group of Pomodoro
 * behaviour rows. Only the sounds group depends on state. Its three per-event rows appear only
 * while the global sound preference is on, so changing that preference changes the row count and
 * needs a rebuild from the new state.
 */
package app.settings.sections

import app.settings.SettingsListItem
import app.settings.SettingsSectionProvider
import app.settings.SettingsState
import app.timeentry2.DefaultEntryState
import app.timeentry2.FavoritesNone
import app.timeentry2.InitialState
import app.timeentry2.PomodoroAutoStartBreaksSetting
import app.timeentry2.PomodoroAutoStartFocusSessionsSetting
import app.timeentry2.PomodoroBreakStartSoundSetting
import app.timeentry2.PomodoroBreakTrackingSettings
import app.timeentry2.PomodoroCountdownTimerSetting
import app.timeentry2.PomodoroNotificationsSetting
import app.timeentry2.PomodoroPreventScreenLockSetting
import app.timeentry2.PomodoroSessionStartSoundSetting
import app.timeentry2.PomodoroSoundsSetting
import app.timeentry2.SyncStatusIdle
import app.timeentry2.SyncStatusSyncing
import ui.text.UiText

fun SettingsSectionProvider.dotSettingsSections(state: SettingsState): List<SettingsListItem> {
    // Sections and their items appear in exactly this order. Nothing here sorts them or drops any
    // section.
    return listOf(
        SettingsListItem.ContentItem(
            title = UiText.Resource(R.string.settings_section_account),
            item = listOf(
                SyncStatusIdle,
                DefaultEntryState,
                FavoritesNone,
                InitialState,
                PomodoroBreakTrackingSettings
            )
        ),
        SettingsListItem.ContentItem(
            title = UiText.Resource(R.string.settings_pomodoro_sounds_section),
            item = listOf(PomodoroSoundsSetting) +
                    (
                            listOf(
                                SyncStatusSyncing,
                                PomodoroSessionStartSoundSetting,
                                PomodoroBreakStartSoundSetting,
                            ).run {
                                // With global sound enabled, the sounds section holds four items:
                                // the master setting plus these three. With it disabled, the
                                // section holds only PomodoroSoundsSetting.
                                when {
                                    state.userPreferences.pomodoroGlobalSoundEnabled -> this
                                    else -> emptyList()
                                }
                            }
                            ),
        ),
        SettingsListItem.ContentItem(
            title = UiText.Resource(R.string.App),
            item = listOf(
                PomodoroAutoStartFocusSessionsSetting,
                PomodoroAutoStartBreaksSetting,
                PomodoroCountdownTimerSetting,
                PomodoroNotificationsSetting,
                PomodoroPreventScreenLockSetting,
            )
        )
    )
}
