/*
 * Shows the workspace creation error as a dialog. The stateless overload passes the loading flag,
 * the labels and two callbacks to ShowDialog. The view-model overload reads the view state, sends
 * CreateWorkspaceTapped or TryAgainTapped on clicks, and sends ViewAppeared through an effect.
 */
package workspace.error

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.dialog.ShowDialog
import restriction.workspace.domain.WorkspaceErrorAction
import viewstate.collectViewStateAsState

@Composable
fun WorkspaceErrorPage(
    isLoading: Boolean,
    onCreateClick: () -> Unit,
    onTryAgainClick: () -> Unit
) {
    ShowDialog(
        stringResource(R.string.workspace_creation_error_title),
        stringResource(R.string.workspace_creation_error_message),
        isLoading,
        stringResource(R.string.common_ok),
        onCreateClick,
        stringResource(R.string.workspace_creation_error_try_again),
        onTryAgainClick
    )
}

@Composable
fun WorkspaceErrorPage(viewModel: WorkspaceErrorStoreViewModel = hiltViewModel()) {
    // The value is read during composition, so each new view state recomposes the dialog with the
    // current loading flag.
    val viewState = viewModel.collectViewStateAsState().value
    WorkspaceErrorPage(
        viewState.isLoading,
        { viewModel.send(WorkspaceErrorAction.CreateWorkspaceTapped) },
        { viewModel.send(WorkspaceErrorAction.TryAgainTapped) }
    )
    // Keyed on Unit, the effect runs once when the page enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        WorkspaceErrorPageEffect(viewModel)
    }
}
