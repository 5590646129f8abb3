/*
 * Maps between the app state and the sync feature: the back stack goes out as routes and comes
 * back as destinations, the app status goes both ways, and sync actions are wrapped as app
 * actions.
 */
package com.weltera.domain.mappings

import app.action.AppAction
import app.action.AppState
import com.weltera.sync.domain.SyncAction
import com.weltera.sync.domain.SyncState

/**
 * The sync screens read the back stack (as routes) and the app status.
 */
fun mapAppStateToSyncState(appState: AppState): SyncState =
    SyncState(
        backStack = appState.backStack.toRoutes(),
        appStatusState = appState.appStatusState
    )

/**
 * toDestinations is given the app's current back stack along with the routes, and its result
 * replaces the whole back stack.
 */
fun mapSyncStateToAppState(appState: AppState, syncState: SyncState): AppState =
    appState.copy(
        backStack = syncState.backStack.toDestinations(appState.backStack),
        appStatusState = syncState.appStatusState
    )

fun mapSyncActionToAppAction(syncAction: SyncAction): AppAction =
    AppAction.Sync(syncAction)
