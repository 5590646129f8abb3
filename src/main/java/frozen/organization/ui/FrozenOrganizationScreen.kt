/*
 * Shows a bottom card for a frozen organization, with the wording and confirm action chosen by the
 * user's rights. The screen entry point reads the view model's state and builds the three
 * callbacks from the view model. The content function then picks either the member management path
 * or the workspace switching path.
 */
package frozen.organization.ui

import androidx.compose.foundation.layout.i_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import bottomcard.BottomCard
import app.project.ui.HideColorSelectionAction
import app.timer.ui.MenuAction
import messagecard.MessageCard
import uistate.collectViewState
import workspace.error.WorkspaceErrorStoreLambda

@Composable
internal fun showFrozenOrganizationScreen(
    viewModel: FrozenOrganizationViewModel = hiltViewModel(),
) {
    // Only hasUserManagementRights is taken from the collected state, and every callback is bound
    // to the same view model.
    showFrozenOrganizationContent(
        collectViewState(viewModel).value.hasUserManagementRights,
        WorkspaceErrorStoreLambda(3, viewModel),
        HideColorSelectionAction(1, viewModel),
        MenuAction(4, viewModel),
    )
}

@Composable
internal fun showFrozenOrganizationContent(
    hasUserManagementRights: Boolean,
    manageMembersAction: () -> Unit,
    switchWorkspaceAction: () -> Unit,
    dismissAction: () -> Unit,
) {
    val title: String
    val description: String
    val confirmAction: () -> Unit
    // Users who may manage members are offered that; everyone else may switch workspaces.
    if (hasUserManagementRights) {
        title = stringResource(2132017213)
        description = stringResource(2132018293)
        confirmAction = manageMembersAction
    } else {
        title = stringResource(2132018320)
        description = stringResource(2132018660)
        confirmAction = switchWorkspaceAction
    }
    BottomCard(i_2.d(Modifier, 1f)) {
        val headline: String = stringResource(2132018759)
        val dismissLabel: String = stringResource(2132017465)
        // The headline and dismiss label are the same in both branches, and the dismiss callback
        // is passed unchanged.
        MessageCard(headline, title, description, confirmAction, dismissLabel, dismissAction)
    }
}
