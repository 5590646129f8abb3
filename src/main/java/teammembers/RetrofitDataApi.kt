/*
 * Turns the workspace-user endpoints' responses into the domain's TeamMember and UserGroup lists.
 * Each method makes one request on workspaceUserApi inside apiErrorHandler.handleIfThrows, so a
 * failure in the request or in the mapping that follows it passes through that handler.
 */
package teammembers

import api.error.DataApi
import app.network.api.WorkspaceUserApi
import app.timeentry2.Organization
import app.timeentry2.TeamMember
import app.timeentry2.UserGroup
import app.timeentry2.Workspace
import com.weltera.api.clients.ApiErrorHandler

/**
 * DataApi over the workspace users endpoints: a workspace's members and its user groups, as
 * TeamMembersLoader reads them. Each call runs inside apiErrorHandler.handleIfThrows, as the app's
 * other API calls do, so a 401 here marks the stored token as refused.
 */
class RetrofitDataApi(
    private val workspaceUserApi: WorkspaceUserApi,
    private val apiErrorHandler: ApiErrorHandler
) : DataApi {
    /**
     * The current user's response is dropped; only whether the request completes, or how its
     * failure is handled, counts here.
     */
    override suspend fun fetchBatch() {
        apiErrorHandler.handleIfThrows { workspaceUserApi.getCurrentUser() }
    }

    /**
     * A deactivated member is inactive, an active one active; one neither active nor deactivated
     * is still invited. A member with no groups gets an empty list.
     */
    override suspend fun fetchTeamMembers(
        organizationId: Organization.OrganizationServerId,
        workspaceId: Workspace.ServerId
    ): List<TeamMember> = apiErrorHandler.handleIfThrows {
        workspaceUserApi.listWorkspaceUsers(organizationId, workspaceId).map {
            // Order matters: inactive is tested first, so a user flagged both inactive and active
            // becomes Inactive; with both flags false the user is Invited.
            val activeStatus = when {
                it.inactive -> TeamMember.ActiveStatus.Inactive
                it.active -> TeamMember.ActiveStatus.Active
                else -> TeamMember.ActiveStatus.Invited
            }
            TeamMember(it.id, it.name, it.email, activeStatus, it.groupIds ?: emptyList())
        }
    }

    /**
     * A group with no users gets an empty member list; only each user's id is kept.
     */
    override suspend fun fetchUserGroups(
        organizationId: Organization.OrganizationServerId,
        workspaceId: Workspace.ServerId
    ): List<UserGroup> = apiErrorHandler.handleIfThrows {
        // One UserGroup per listed group, kept in the order the endpoint returns them.
        workspaceUserApi.listUserGroups(organizationId, workspaceId).map {
            UserGroup(it.id, it.name, (it.users ?: emptyList()).map { user -> user.id })
        }
    }
}
