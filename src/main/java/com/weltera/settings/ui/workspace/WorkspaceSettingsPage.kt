/*
 * Renders the workspace settings screen from a flow of settings sections. The flow is collected
 * into Compose state, and the resulting list goes to a stateless content composable that draws a
 * scaffold with a top bar and a section list. User actions, including back navigation, leave only
 * through the dispatcher callback as SettingsAction values. Two previews render the stateless
 * content with fixed sample data, one in a light theme and one in a dark theme.
 */
package com.weltera.settings.ui.workspace

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.tooling.preview.Preview
import com.weltera.common.feature.compose.ThemedPreview
import com.weltera.common.feature.compose.common.TogglScaffold
import com.weltera.common.feature.compose.common.TogglTopBar
import app.timeentry2.SettingsDestination
import app.timeentry2.Workspace
import app.settings.SettingsAction
import app.settings.model.SettingsSection as SettingsSectionViewModel
import app.settings.model.SettingsRow as SettingsViewModel
import com.weltera.settings.ui.common.SectionList
import com.weltera.settings.ui.common.SectionTitleMode
import kotlinx.coroutines.flow.Flow

/**
 * Sample sections used only by the previews: the first has an empty title and one organization
 * choice, and the second holds three workspace radio rows with only the second one checked.
 */
internal val workspaceSettingsPreviewData =
    listOf(
        SettingsSectionViewModel.ContentSection(
            title = "",
            settingsOptions = listOf(
                SettingsViewModel.ListChoice(
                    label = "Organization",
                    settingsType = SettingsDestination.Organization,
                    selectedValueTitle = "Toggl Track",
                    settingDescription = "Switch between Organizations to view their Workspaces."
                )
            )
        ),
        SettingsSectionViewModel.ContentSection(
            title = "Organization’s Workspaces",
            settingsOptions = listOf(
                SettingsViewModel.Radio(
                    label = "Apple Team",
                    settingsType = SettingsDestination.Workspace("", Workspace.LocalId(1), true),
                    checked = false
                ),
                SettingsViewModel.Radio(
                    label = "Android Team",
                    settingsType = SettingsDestination.Workspace("", Workspace.LocalId(2), true),
                    checked = true
                ),
                SettingsViewModel.Radio(
                    label = "Capybara Team",
                    settingsType = SettingsDestination.Workspace("", Workspace.LocalId(3), true),
                    checked = false
                )
            )
        )
    )

@Composable
fun WorkspaceSettingsPage(calendarSettingsViewModels: Flow<List<SettingsSectionViewModel>>, dispatcher: (SettingsAction) -> Unit) {
    // Until the flow emits, the page composes with an empty list, so no sections show; each later
    // emission recomposes with the new sections.
    val settingsViewModels by calendarSettingsViewModels.collectAsState(initial = emptyList())
    // Passing a plain list lets the previews supply sample data without building a flow.
    WorkspaceSettingsPageContent(settingsViewModels, dispatcher)
}

@Composable
fun WorkspaceSettingsPageContent(
    settingsViewModels: List<SettingsSectionViewModel>,
    dispatcher: (SettingsAction) -> Unit
) {
    // Back presses dispatch NavigateUpTapped instead of navigating directly, and the body hands
    // every section and the dispatcher to SectionList with AllButFirst title mode.
    TogglScaffold(
        topBar = {
            TogglTopBar(
                titleResId = com.weltera.settings.R.string.workspace,
                backButtonPressed = {
                    dispatcher(SettingsAction.NavigateUpTapped)
                }
            )
        },
        bodyContent = { SectionList(settingsViewModels, SectionTitleMode.AllButFirst, dispatcher) }
    )
}

@Preview
@Composable
fun PreviewWorkspaceSettingsPageLight() {
    ThemedPreview(darkTheme = false) {
        // The empty lambda discards every action dispatched in the preview.
        WorkspaceSettingsPageContent(workspaceSettingsPreviewData) { }
    }
}

@Preview
@Composable
fun PreviewWorkspaceSettingsPageDark() {
    ThemedPreview(darkTheme = true) {
        WorkspaceSettingsPageContent(workspaceSettingsPreviewData) { }
    }
}
