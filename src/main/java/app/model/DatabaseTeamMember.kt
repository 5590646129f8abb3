/*
 * Holds one team member's server user id, local workspace id, name, email, active status and the
 * set of user group server ids.
 */
package app.model

import app.timeentry2.TeamMember
import app.timeentry2.User
import app.timeentry2.UserGroup
import app.timeentry2.Workspace

data class DatabaseTeamMember(
    val teamMemberId: User.UserServerId,
    val workspaceId: Workspace.LocalId,
    val name: String,
    val email: String,
    val activeStatus: TeamMember.ActiveStatus,
    val groups: Set<UserGroup.UserGroupServerId>
)
