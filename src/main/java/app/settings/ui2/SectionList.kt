/*
 * Shows the settings sections in a padded lazy column and wires new-item tracking, so seen rows
 * are reported as SettingsAction.MarkItemsAsSeen when the list leaves composition. It also scrolls
 * to a selected section once.
 */
package app.settings.ui2

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.settings.SettingsAction
import app.settings.model.SettingsSection
import app.timeentry2.SettingsDestination
import app.ui.insetsContentPadding

@Composable
fun SectionList(sectionsList: List<SettingsSection>, titleMode: GroupClickHandler?, selectedSection: SettingsSection? = null, sendSettingsAction: (SettingsAction) -> Unit, modifier: Modifier) {
    val lazyListState = androidx.compose.foundation.lazy.rememberLazyListState()
    // Remembered per sendSettingsAction, so the callback keeps its identity across recompositions.
    val onDisposeEffect = remember(sendSettingsAction) {
        { seenItems: List<SettingsDestination> -> sendSettingsAction(SettingsAction.MarkItemsAsSeen(seenItems)) }
    }
    MarkNewItemsAsSeen(lazyListState, sectionsList, onDisposeEffect)

    val firstSection = sectionsList.firstOrNull()
    val contentPadding = insetsContentPadding(WindowInsets.navigationBars)
    LazyColumn(
        state = lazyListState,
        modifier = modifier.testTag("SectionList"),
        contentPadding = contentPadding,
    ) {
        // The first section is passed as selectedSection, so when a titleMode is set only that
        // section's rows hide the chevron.
        SectionsListContent(sectionsList, titleMode, firstSection, sendSettingsAction)
    }
    val selectedSectionIndex = remember(selectedSection, sectionsList) { sectionsList.indexOf(selectedSection) }
    if (selectedSectionIndex != -1) {
        // Keyed on Unit, so it scrolls only on the first composition where the index is found;
        // later index changes do not scroll again.
        LaunchedEffect(Unit) {
            lazyListState.scrollToItem(selectedSectionIndex)
        }
    }
}
