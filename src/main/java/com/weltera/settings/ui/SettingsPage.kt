/*
 * Draws the main settings page: it collects the section flow into compose state and lays it out
 * under a top bar that has no back button.
 */
package com.weltera.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.settings.SettingsAction
import app.settings.model.SettingsSection
import com.weltera.common.feature.compose.common.TogglScaffold
import com.weltera.common.feature.compose.common.TogglTopBar
import com.weltera.settings.R
import com.weltera.settings.ui.common.SectionList
import com.weltera.settings.ui.common.SectionTitleMode
import kotlinx.coroutines.flow.Flow

/**
 * The dispatcher goes straight to SectionList, so rows send their actions to whatever store the
 * caller wired in.
 */
@Composable
fun SettingsPage(sections: Flow<List<SettingsSection>>, dispatcher: (SettingsAction) -> Unit) {
    // Until the flow emits, the page shows only its top bar.
    val settingsSections by sections.collectAsState(initial = emptyList())
    // Uses SectionTitleMode.All, where About passes None and Calendar passes AllButFirst.
    TogglScaffold(
        topBar = { TogglTopBar(titleResId = R.string.settings) },
        bodyContent = { SectionList(settingsSections, SectionTitleMode.All, dispatcher) }
    )
}
