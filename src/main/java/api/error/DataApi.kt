/*
 * Declares the suspending data-fetch contract: one batch fetch, plus team members and user groups
 * scoped by organization and workspace server ids.
 */
package api.error

import app.timeentry2.Organization
import app.timeentry2.TeamMember
import app.timeentry2.UserGroup
import app.timeentry2.Workspace

interface DataApi {
    suspend fun fetchBatch()

    suspend fun fetchTeamMembers(organizationId: Organization.OrganizationServerId, workspaceId: Workspace.ServerId): List<TeamMember>

    suspend fun fetchUserGroups(organizationId: Organization.OrganizationServerId, workspaceId: Workspace.ServerId): List<UserGroup>
}
