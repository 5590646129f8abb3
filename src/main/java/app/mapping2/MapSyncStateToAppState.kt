/*
 * Writes SyncState results back into AppState. The user, back stack and app status are replaced,
 * and user preferences are combined with the current ones.
 */
package app.mapping2

import app.action.AppState
import app.action.withUserPreferences
import app.state3.SyncState

object MapSyncStateToAppState :  (AppState, SyncState)->AppState{
    /**
     * Preferences pass through withUserPreferences on the current AppState value instead of being
     * replaced. rootTabPreference, workspaceRootTabPreference and featureConfig are read into
     * SyncState but are not written back here.
     */
    override fun invoke(appState: AppState, sync: SyncState) = appState.copy(
        user = sync.user,
        userPreferences = appState.userPreferences.withUserPreferences(sync.userPreferences),
        backStack = sync.backStack,
        appStatusState = sync.appStatusState,
    )
}
