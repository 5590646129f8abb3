/*
 * Keys widget updates on a pair of the user-loaded flag and the default workspace id, so a change
 * in either one counts as new.
 */
package app.widget

import app.action.AppState
import app.timeentry2.Workspace
import loadable.Loadable

internal class WidgetStateMapper : (AppState) -> Pair<Boolean, Workspace.LocalId?> {
    override fun invoke(state: AppState): Pair<Boolean, Workspace.LocalId?> {
        val isUserLoaded = state.user is Loadable.Loaded
        val defaultWorkspaceId = state.user.value?.defaultWorkspaceId
        return isUserLoaded to defaultWorkspaceId
    }
}
