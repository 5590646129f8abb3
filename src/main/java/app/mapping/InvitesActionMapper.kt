package app.mapping

import app.action.AppAction
import app.action.InvitesAction

/**
 * Wraps invites actions as AppAction.Invites.
 */
class InvitesActionMapper : (InvitesAction) -> AppAction {
    override fun invoke(action: InvitesAction): AppAction {
        return AppAction.Invites(action)
    }

    companion object {
        val instance = InvitesActionMapper()
    }
}
