/*
 * Builds the SyncState slice from AppState, copying the user, back stack, app status, both
 * root-tab preferences and the feature config as they are.
 */
package app.mapping

import app.action.AppState
import app.util.orDefault
import app.state3.SyncState

class SyncStateMapper : (AppState) -> SyncState {
    override fun invoke(state: AppState): SyncState {
        // userPreferences is the only field passed through orDefault before use, while every other
        // field is copied unchanged.
        val userPreferences = orDefault(state.userPreferences)
        // Two tab preferences are kept apart here: the workspace root-tab preference and the
        // general root-tab preference.
        val workspaceRootTabPreference = state.workspaceRootTabPreference
        val backStack = state.backStack
        val featureConfig = state.featureConfig
        val user = state.user
        val appStatusState = state.appStatusState
        val rootTabPreference = state.rootTabPreference
        return SyncState(
            backStack = backStack,
            user = user,
            appStatusState = appStatusState,
            rootTabPreference = rootTabPreference,
            workspaceRootTabPreference = workspaceRootTabPreference,
            featureConfig = featureConfig,
            userPreferences = userPreferences,
        )
    }

    companion object {
        val instance = SyncStateMapper()
    }
}
