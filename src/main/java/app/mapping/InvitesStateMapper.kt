package app.mapping

import app.action.AppState
import app.invites2.InvitesState
import app.state.mappers.mapAppStateToInvitesState

/**
 * The result is nullable because mapAppStateToInvitesState may yield null, which callers of this
 * mapper must handle.
 */
class InvitesStateMapper : (AppState) -> InvitesState? {
    override fun invoke(state: AppState): InvitesState? {
        return mapAppStateToInvitesState(state)
    }

    companion object {
        val instance = InvitesStateMapper()
    }
}
