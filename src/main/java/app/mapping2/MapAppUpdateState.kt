/*
 * Derives the app-update state from AppState, carrying over only externalLocationToShow and
 * nothing else.
 */
package app.mapping2

import appupdate.AppUpdateState
import app.action.AppState

object MapAppUpdateState : (AppState) -> AppUpdateState {
    override fun invoke(appState: AppState): AppUpdateState =
        AppUpdateState(
            appState.externalLocationToShow
        )
}
