/*
 * Builds the break-tracking settings from one boolean preference: a pair of mutually exclusive
 * choices (do not track, or track breaks as time entries), plus a default tag and project section
 * shown only while tracking is on.
 */
package app.settings.sections

import app.settings.SettingsListItem
import app.settings.SettingsState
import app.timeentry2.PomodoroBreakProjectSetting
import app.timeentry2.PomodoroBreakTagSetting
import app.timeentry2.TrackBreaksAsTimeEntries
import com.weltera.settings.domain.SettingsStructureBlueprint
import ui.text.UiText

fun SettingsStructureBlueprint.Companion.toggleSectionItems(state: SettingsState): List<SettingsListItem> {
    val isEnabled = state.userPreferences.pomodoroTrackBreakAsTimeEntry
    // Exactly one option is selected. With the preference false, the track = false row is selected
    // and the track = true row is not.
    val contentItem = SettingsListItem.Content(
        settingsList = listOf(
            TrackBreaksAsTimeEntries(
                track = false,
                isSelected = !isEnabled
            ),
            TrackBreaksAsTimeEntries(
                track = true,
                isSelected = isEnabled
            ),
        ),
        title = UiText.Empty
    )
    val projectTag: SettingsListItem.Content = SettingsListItem.Content(
        title = UiText.Resource(R.string.settings_pomodoro_breaks_default_tag_and_project),
        settingsList = listOf(
            PomodoroBreakTagSetting,
            PomodoroBreakProjectSetting
        )
    )
    // With tracking off the result has one section; with it on, the tag/project section follows as
    // a second one.
    return if (isEnabled) {
        listOf(contentItem, projectTag)
    } else {
        listOf(contentItem)
    }
}
