/*
 * Tells the store the error page appeared by sending ViewAppeared once per call.
 */
package workspace.error

import restriction.workspace.domain.WorkspaceErrorAction

internal suspend fun WorkspaceErrorPageEffect(viewModel: WorkspaceErrorStoreViewModel) {
    viewModel.store.send(WorkspaceErrorAction.ViewAppeared)
}
