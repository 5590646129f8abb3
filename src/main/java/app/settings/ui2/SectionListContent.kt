/*
 * Emits lazy list items for each section. A content section gets a keyed header plus, when
 * visible, its setting rows, and a calendar section gets a single unkeyed container.
 */
package app.settings.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.settings.SettingsAction
import app.settings.model.SettingsSection
import app.timeentry2.settingTitle

fun LazyListScope.SectionsListContent(
    sectionsList: List<SettingsSection>,
    titleMode: GroupClickHandler?,
    selectedSection: SettingsSection?,
    sendSettingsAction: (SettingsAction) -> Unit,
) {
    sectionsList.forEach { section ->
        when (section) {
            is SettingsSection.ContentSection -> {
                // Keys must be unique across the whole LazyColumn, so section titles and setting
                // titles must not collide.
                item(key = section.sectionTitle) {
                    // expanded is true only when there is no titleMode; a click forwards the
                    // section to onGroupClick if one is present.
                    SectionHeader(
                        settingSectionTitle = section.sectionTitle,
                        expanded = titleMode == null,
                        onClick = {
                            titleMode?.onGroupClick?.invoke(section)
                        },
                    )
                }
                // Rows show when there is no titleMode or no groupName, or when groupName equals
                // this section's title.
                if (titleMode?.groupName == null || titleMode.groupName == section.sectionTitle) {
                    items(section.settingsOptions, key = { settingTitle(it.settingsType) }) {
                        SettingViewRenderer(
                            it,
                            chevronVisible = titleMode != null && section != selectedSection,
                            sendSettingsAction = sendSettingsAction
                        )
                    }
                }
            }
            is SettingsSection.CalendarSection -> {
                item {
                    SettingsCalendarContainer(section, sendSettingsAction)
                }
            }
        }
    }
}
