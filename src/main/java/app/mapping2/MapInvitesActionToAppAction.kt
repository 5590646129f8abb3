/*
 * Wraps an InviteAction in AppAction.InvitesAction so that invite-flow actions can be handled as
 * app-level actions.
 */
package app.mapping2

import app.action.AppAction
import app.invites2.InviteAction

object MapInvitesActionToAppAction : (InviteAction) -> AppAction {
    override operator fun invoke(InviteAction: InviteAction): AppAction {
        return AppAction.InvitesAction(InviteAction)
    }
}
