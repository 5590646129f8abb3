/*
 * Wraps an InviteAction in AppAction.Invites, and exposes one reusable shared instance.
 */
package app.mapping

import app.action.AppAction
import app.invites2.InviteAction

class InvitesActionMapper : (InviteAction) -> AppAction {
    override fun invoke(action: InviteAction): AppAction {
        return AppAction.Invites(action)
    }

    companion object {
        val instance = InvitesActionMapper()
    }
}
