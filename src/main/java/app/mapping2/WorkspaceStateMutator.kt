/*
 * Holds two unrelated state transformations, chosen by an integer kind, with the state and payload
 * cast to that kind's types. Kind 0 turns a set of visited route classes into two flags on the app
 * state. Any other kind toggles a client in the reports selection.
 */
package app.mapping2

import app.destination.Destination
import app.reports2.ReportEvent
import app.reports2.ReportsState
import app.action.AppAction
import app.action.AppState

class WorkspaceStateMutator(private val kind: Int, private val payload: Any?) : (Any) -> Any? {
    override fun invoke(state: Any): Any? =
        when (kind) {
            0 -> {
                val state = state as AppState
                val action = payload as AppAction
                val setPermissionRequestsCount =
                    action as AppAction.SetRoutesVisitedBefore
                val set = setPermissionRequestsCount.visitedRoutes
                // Each flag is true only when that exact destination class is in the set. For
                // example, a set holding only TorveRio's class sets the first flag and clears the
                // second.
                state.copy(
                    torveRioWasVisitedBefore = set.contains(Destination.TorveRio::class.java),
                    pomodoroNotificationRationaleWasDisplayedBefore = set.contains(
                        Destination.PomodoroNotificationRationale::class.java
                    )
                )
            }
            else -> {
                val state = state as ReportsState
                val event = payload as ReportEvent
                val clientSelected = event as ReportEvent.OnClientSelected
                with(state) {
                    val selectedClients = localState.selectedClients
                    val client = clientSelected.client

                    // A selected client is removed and an unselected one is added, so applying the
                    // same event twice restores the original selection.
                    if (selectedClients.contains(client)) {
                        copy(localState = localState.copy(selectedClients = selectedClients - client))
                    } else {
                        copy(localState = localState.copy(selectedClients = selectedClients + client))
                    }
                }
            }
        }
}
