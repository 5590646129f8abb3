/*
 * Only the write-back direction lives here. The back stack is assigned directly, with no route
 * conversion, because the reports state already holds destinations of the app's own type.
 */
package com.weltera.domain.mappings

import app.action.AppState
import app.reports2.ReportsState
import loadable.replaceLoaded

/**
 * Reports write back the report data, the team data they load, their own local state and their
 * navigation; the entities they only read stay as they are, except clients, which go back over
 * the loaded ones.
 */
fun mapReportsStateToAppState(appState: AppState, reportsState: ReportsState): AppState = with(reportsState) {
    // The app status is replaced whole, network flag included.
    appState.copy(
        clients = appState.clients.replaceLoaded(clients),
        teamMembers = teamMembers,
        userGroups = userGroups,
        backStack = backStack,
        reportData = reportData,
        reportsLocalState = localState,
        rootTabPreference = rootTabPreference,
        appStatusState = appStatusState
    )
}
