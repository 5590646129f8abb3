/*
 * Renders settings sections in a lazy column, choosing from SectionTitleMode whether each Section
 * shows its title and passing every Section the same dispatcher.
 */
package com.weltera.settings.ui.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.weltera.common.feature.compose.theme.EdgeInsets
import app.settings.SettingsAction
import app.settings.model.SettingsSection as SettingsSectionViewModel

@Composable
internal fun SectionList(
	sectionsList: List<SettingsSectionViewModel>,
	titleMode: SectionTitleMode,
	dispatcher: (SettingsAction) -> Unit
) {
	val firstSection = sectionsList.firstOrNull()
	// The bottom padding clears the navigation bar plus a further 70dp, so the last rows can
	// scroll fully into view.
	val bottomPadding = EdgeInsets.navigationBarHeight + 70.dp
	LazyColumn(contentPadding = PaddingValues(bottom = bottomPadding)) {
		items(sectionsList.size) { index ->
			val section = sectionsList[index]
			val showHeader = when (titleMode) {
				SectionTitleMode.None -> false
				SectionTitleMode.All -> true
				// The comparison uses equals, so any later section equal to the first also loses
				// its header.
				SectionTitleMode.AllButFirst -> section != firstSection
			}
			Section(
				section = section,
				withTitle = showHeader,
				dispatcher = dispatcher
			)
		}
	}
}
