/*
 * Renders the workspace settings screen from the sections a view model publishes, and also defines
 * a fixed list of sample sections. WorkspaceSettingsPage collects the view model's state and
 * passes its sections to WorkspaceSettingsScaffold. It also passes the view model's send2 as the
 * handler for every row and top-bar action, and reports once that the screen was shown. The
 * scaffold places a top bar with a back action above a section list, and the two are linked
 * through nested scrolling.
 */
package app.workspacesettings

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import app.settings.SettingsAction
import app.settings.model.SettingsRow.ListChoice
import app.settings.model.SettingsRow.Radio
import app.settings.model.SettingsRow.SubPage
import app.settings.model.SettingsSection
import app.settings.model.SettingsSection.ContentSection
import app.timeentry2.SettingsDestination
import app.timeentry2.TeamMember
import app.timeentry2.User
import app.timeentry2.Workspace
import app.ui.components.PageScaffold
import app.ui.components.emptyStateWithTitleRes
import app.settings.ui2.ListContentStyle
import app.settings.ui2.SectionList
import org.koin.androidx.compose.koinViewModel
import viewstate.collectViewState

/**
 * Sample content: an organization choice, three workspace radio rows, and a members block with an
 * invite row and three members. All three workspace destinations are built with selected = true.
 * The Android Team row is the only one given true as its last argument.
 */
private val sections: List<SettingsSection> = listOf(
    ContentSection(
        title = "",
        settingsOptions = listOf(
            ListChoice(
                "Organization",
                SettingsDestination.Organization,
                "Example Org",
                "Switch between Organizations to view their Workspaces."
            )
        )
    ),
    ContentSection(
        title = "Organization’s Workspaces",
        settingsOptions = listOf(
            Radio("Apple Team", SettingsDestination.Workspace("", Workspace.LocalId(1), selected = true), false),
            Radio("Android Team", SettingsDestination.Workspace("", Workspace.LocalId(2), selected = true), true),
            Radio("Capybara Team", SettingsDestination.Workspace("", Workspace.LocalId(3), selected = true), false),
        )
    ),
    ContentSection(
        title = "Members",
        settingsOptions = listOf(
            ListChoice(
                "Invite Members",
                SettingsDestination.InviteToWorkspace,
                "Tap to invite",
                showOnboarding = true
            ),
            SubPage(
                "John Doe (You)",
                SettingsDestination.WorkspaceMember(
                    id = User.UserServerId(1L),
                    name = "John Doe (You)",
                    activeStatus = TeamMember.ActiveStatus.Active,
                    isYou = true
                )
            ),
            SubPage(
                "John Roe",
                SettingsDestination.WorkspaceMember(
                    id = User.UserServerId(2L),
                    name = "John Roe",
                    activeStatus = TeamMember.ActiveStatus.Active,
                    isYou = false
                )
            ),
            SubPage(
                "Jane Doe (Invited)",
                SettingsDestination.WorkspaceMember(
                    id = User.UserServerId(3L),
                    name = "Jane Doe (Invited)",
                    activeStatus = TeamMember.ActiveStatus.Invited,
                    isYou = false
                )
            ),
        )
    )
)

/**
 * The view model defaults to Koin injection, so callers can pass their own instance instead.
 */
@Composable
fun WorkspaceSettingsPage(
    viewModel: WorkspaceSettingsViewModel = koinViewModel()
) {
    // Delegated state, so each new view state causes the scaffold below to recompose with the new
    // sections.
    val state by viewModel.collectViewState()

    WorkspaceSettingsScaffold(
        settingsViewModels = state.sections,
        onAction = viewModel::send2
    )

    // A Unit key runs this effect once when the page enters composition, not on every
    // recomposition. WorkspaceSettingsShown is therefore sent once per visit.
    LaunchedEffect(Unit){
       viewModel.send2(SettingsAction.WorkspaceSettingsShown)
    }
}

/**
 * Stateless layout: it takes the sections and an action callback and holds no settings state of
 * its own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WorkspaceSettingsScaffold(
    settingsViewModels: List<SettingsSection>,
    onAction: (SettingsAction) -> Unit
) {
    // rememberTopAppBarState keeps the bar's scroll state across recompositions. The pinned
    // behavior keeps the bar in place while content scrolls beneath it.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())

    // The nestedScroll modifier forwards scrolling from the section list to the top bar. The
    // content padding from the scaffold is applied to the list so it does not sit under the bar.
    PageScaffold.Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            emptyStateWithTitleRes(
                actionCallback = { onAction(SettingsAction.NavigateBack) },
                title = R.string.settings_workspaces_title,
                topBarStyle = scrollBehavior,
            )
        },
        content = {
            SectionList(
                sections = settingsViewModels,
                listContentStyle = ListContentStyle.AllButFirst,
                actionCallback = onAction,
                modifier = Modifier.padding(it)
            )
        })
}
