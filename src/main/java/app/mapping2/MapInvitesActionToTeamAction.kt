/*
 * Converts an InviteAction into a TeamAction by calling from on the TeamAction companion that is
 * passed to the constructor.
 */
package app.mapping2

import app.invites2.InviteAction
import app.team.TeamAction

class MapInvitesActionToTeamAction(private val receiver: TeamAction.Companion) :
    (InviteAction) -> TeamAction {
    override fun invoke(InviteAction: InviteAction): TeamAction = receiver.from(InviteAction)
}
