/*
 * Acts as a two-argument function chosen by kind. With 0 it copies the team members, user groups
 * and team load request from a TeamState into an InvitesState, keeping its other fields. Any other
 * value turns an Unsigned into an UnsignedResult.
 */
package app.mapping2

import app.invites2.InvitesState
import app.team.TeamState
import common.UnsignedOps
import common.Unsigned
import common.UnsignedResult

class LocalStateCombiner(private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as InvitesState
                p2 as TeamState
                return p1.copy(
                    teamMembers = p2.teamMembers,
                    userGroups = p2.userGroups,
                    localState = p1.localState.copy(
                        loadTeamDataRequest = p2.loadTeamDataRequest
                    )
                )

            }

            else -> {
                // Both arguments must be Unsigned or the casts throw ClassCastException, but only
                // p1 feeds the result.
                p1 as Unsigned
                p2 as Unsigned
                // Offset (0, -low 32 bits of the packed value)
                val offset = UnsignedOps.pack(0, -(p1.value and 0xffffffffL).toInt())
                return UnsignedResult(offset)
            }
        }
    }
}
