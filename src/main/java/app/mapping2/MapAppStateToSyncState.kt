/*
 * Projects the AppState fields that the sync feature needs into a new SyncState. It copies the
 * back stack, user, app status, both root-tab preferences and the feature config as they are.
 */
package app.mapping2

import app.action.AppState
import app.preferences.toUserPreferences
import app.state3.SyncState

object MapAppStateToSyncState : (AppState) -> SyncState {
    /**
     * User preferences are the only field that is converted, through toUserPreferences; every
     * other field is passed by reference.
     */
    override fun invoke(AppState: AppState) = SyncState(
        backStack = AppState.backStack,
        user = AppState.user,
        appStatusState = AppState.appStatusState,
        rootTabPreference = AppState.rootTabPreference,
        workspaceRootTabPreference = AppState.workspaceRootTabPreference,
        featureConfig = AppState.featureConfig,
        userPreferences = AppState.userPreferences.toUserPreferences(),
    )

}
