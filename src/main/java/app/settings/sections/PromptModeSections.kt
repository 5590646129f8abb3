/*
 * Builds the section for choosing the running-time-entry override mode: one row per
 * PromptOverrideMode with the stored mode marked, followed by a heading whose description matches
 * the chosen mode. It also turns the settings view model into an action callback.
 */
package app.settings.sections

import app.settings.SettingsAction
import app.settings.SettingsListItem
import app.settings.SettingsState
import app.timeentry2.PromptOverrideMode
import app.timeentry2.SettingsDestination.PromptRunningTimeEntryMode
import com.weltera.settings.domain.SettingsStructureBlueprint
import com.weltera.settings.ui.SettingsStoreViewModel
import ui.text.UiText

/**
 * Exactly one row is selected, because each mode is compared with the single stored preference.
 * The Heading is appended with +, so the result always has two items.
 */
fun SettingsStructureBlueprint.Companion.promptRunningTimeEntryModeSections(state: SettingsState): List<SettingsListItem> = listOf(
    SettingsListItem.Content(
        title = UiText.Resource(R.string.settings_pomodoro_prompt_running_time_entry_override_mode),
        settingsList = state.userPreferences.promptRunningTimeEntryOverrideMode.let { selected ->
            PromptOverrideMode.entries
                .map { override -> PromptRunningTimeEntryMode(override, override == selected) }
        }
    )
) + SettingsListItem.Heading(
    title = UiText.Empty,
    description = UiText.Resource(
        state.userPreferences.promptRunningTimeEntryOverrideMode
            .let {
                // Because this when is used as an expression, it must name every
                // PromptOverrideMode value, so adding a mode will not compile until a description
                // string is given for it.
                when (it) {
                    PromptOverrideMode.AllEntries -> R.string.settings_pomodoro_prompt_running_time_entry_override_all
                    PromptOverrideMode.PomodoroOnly -> R.string.settings_pomodoro_prompt_running_time_entry_override_pomodoro
                    PromptOverrideMode.Never -> R.string.settings_pomodoro_prompt_running_time_entry_override_never
                }
            }
    )
)

/**
 * Returns a bound reference, so every action passed to the callback goes to that view model
 * instance's dispatch.
 */
fun settingsActionSender(viewModel: SettingsStoreViewModel): (SettingsAction) -> Unit = viewModel::dispatch
