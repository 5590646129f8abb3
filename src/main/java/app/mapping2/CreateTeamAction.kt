/*
 * Wraps a TeamAction in InviteAction.TeamHandling so that team actions can travel through the
 * invites flow as invite actions.
 */
package app.mapping2

import app.invites2.InviteAction
import app.team.TeamAction

object CreateTeamAction : (TeamAction) -> InviteAction.TeamHandling {
    override fun invoke(TeamAction: TeamAction): InviteAction.TeamHandling = InviteAction.TeamHandling(TeamAction)
}
