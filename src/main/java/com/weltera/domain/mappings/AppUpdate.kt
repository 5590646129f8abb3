/*
 * Connects the app-update feature to the app store. Its state is a two-field view of the app
 * state, written back field for field, and its actions reach the store wrapped in the app action
 * for updates.
 */
package com.weltera.domain.mappings

import app.action.AppAction
import app.action.AppState
import com.weltera.restriction.update.domain.AppUpdateAction
import com.weltera.restriction.update.domain.AppUpdateState

/**
 * The update screen reads the update info once it has been received and any external location
 * to show.
 */
fun mapAppStateToAppUpdateState(appState: AppState): AppUpdateState =
    AppUpdateState(
        appUpdateInfo = appState.appUpdateInfo,
        externalLocationToShow = appState.externalLocationToShow
    )

/**
 * Every field outside these two is kept from the app state as passed in.
 */
fun mapAppUpdateStateToAppState(appState: AppState, appUpdateState: AppUpdateState): AppState =
    appState.copy(
        appUpdateInfo = appUpdateState.appUpdateInfo,
        externalLocationToShow = appUpdateState.externalLocationToShow
    )

fun mapAppUpdateActionToAppAction(appUpdateAction: AppUpdateAction): AppAction =
    AppAction.AppUpdate(appUpdateAction)
