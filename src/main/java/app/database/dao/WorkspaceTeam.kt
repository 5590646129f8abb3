/*
 * Pairs a workspace's local id with its team member and user group records in one immutable value.
 */
package app.database.dao

import app.model.DatabaseTeamMember
import app.model.DatabaseUserGroup
import app.timeentry2.Workspace

data class WorkspaceTeam(
    val workspaceId: Workspace.LocalId,
    val teamMembers: List<DatabaseTeamMember>,
    val userGroups: List<DatabaseUserGroup>,
)
