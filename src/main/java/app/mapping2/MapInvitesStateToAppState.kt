/*
 * Merges invites-feature state back into AppState. It overwrites the team members, user groups,
 * back stack and invites local state.
 */
package app.mapping2

import app.action.AppState
import app.invites2.InvitesState

object MapInvitesStateToAppState :
    (AppState, InvitesState?) -> AppState {
    /**
     * A null InvitesState returns the same AppState instance unchanged. Otherwise copy keeps every
     * AppState field not listed below.
     */
    override fun invoke(AppState: AppState, state: InvitesState?): AppState =
        if (state == null) AppState
        else AppState.copy(
            teamMembers = state.teamMembers,
            userGroups = state.userGroups,
            backStack = state.backStack,
            invitesLocalState = state.localState
        )

}
