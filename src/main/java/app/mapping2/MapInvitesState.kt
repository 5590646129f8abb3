/*
 * Projects AppState to invites state by delegating to mapAppStateToInvitesState, and passes its
 * nullable result straight through.
 */
package app.mapping2

import app.action.AppState
import app.state.mappers.mapAppStateToInvitesState
import app.invites2.InvitesState

object MapInvitesState : (AppState) -> InvitesState? {
    override fun invoke(appState: AppState): InvitesState? =
        mapAppStateToInvitesState(appState)
}
