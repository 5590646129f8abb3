/*
 * Reducers for a missing-workspace deep link and for toggling a report group's selection, each
 * casting the incoming action to the one variant it handles.
 */
package app.mapping2

import app.action.AppAction
import app.action.AppState
import app.destination.ReferenceState
import app.reports2.ReportEvent
import app.reports2.ReportsState

/**
 * Unlike MissingEntityErrorMutation, this always records MissingEntityReference with the deep
 * link's urlParams and never Unavailable; any action other than ProcessTimeEntryDeepLink throws
 * ClassCastException.
 */
val MissingWorkspaceAppState: (AppState, AppAction) -> AppState = { appState: AppState, action: AppAction ->
    appState.copy(
        destinationReferenceState = ReferenceState.MissingEntityReference((action as AppAction.ProcessTimeEntryDeepLink).urlParams)
    )
}

val ToggleReportsGroupReportsState: (ReportsState, ReportEvent) -> ReportsState =
    { currentState, action ->
        val event = action as ReportEvent.OnGroupSelected
        with(currentState.localState) {
            // With selected ids 4 and 7, selecting group 7 leaves only 4, while selecting group 9
            // adds it; the action must be OnGroupSelected, and only selectedGroups changes.
            if (selectedGroups.contains(event.group.groupId)) {
                currentState.copy(
                    localState = copy(
                        selectedGroups = selectedGroups - event.group.groupId
                    )
                )
            } else {
                currentState.copy(
                    localState = copy(
                        selectedGroups = selectedGroups + event.group.groupId
                    )
                )
            }
        }
    }
