/*
 * Reads the workspace error state, which may be null, out of the app state.
 */
package app.mapping2

import app.action.AppState
import com.weltera.restriction.workspace.domain.WorkspaceErrorState

object WorkspaceErrorStateMapper : (AppState) -> WorkspaceErrorState? {
    override fun invoke(state: AppState): WorkspaceErrorState? = state.workspaceErrorState
}
