/*
 * Immutable team data keyed by workspace. loadTeamDataRequest holds each workspace's load status,
 * and an absent entry means TeamReducer has started no load for it.
 */
package app.team

import app.timeentry2.Organization
import app.timeentry2.OrganizationId
import app.timeentry2.TeamMember
import app.timeentry2.UserGroup
import app.timeentry2.UserGroup.UserGroupServerId
import app.timeentry2.UserId
import app.timeentry2.Workspace
import app.timeentry2.WorkspaceId
import loadable.Loadable

data class TeamState(
    val workspaces: Map<WorkspaceId, Workspace>,
    val organizations: Map<OrganizationId, Organization>,
    val teamMembers: Map<WorkspaceId, Map<UserId, TeamMember>>,
    val userGroups: Map<WorkspaceId, Map<UserGroupServerId, UserGroup>>,
    val loadTeamDataRequest: Map<WorkspaceId, Loadable<Unit>>
)
