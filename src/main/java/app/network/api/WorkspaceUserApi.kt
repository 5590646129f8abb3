/*
 * Reads the current user and, for one workspace in an organization, its members and user groups.
 * Both lists need the organization and workspace server ids together in the path.
 */
package app.network.api

import app.timeentry2.Organization
import app.timeentry2.Workspace
import com.weltera.api.models.PullApiUser
import com.weltera.api.network.models.users.ApiUserGroup
import com.weltera.api.network.models.users.ApiWorkspaceUser
import retrofit2.http.GET
import retrofit2.http.Path

interface WorkspaceUserApi {
    /**
     * Unlike UserApi.getMe, this takes no Authorization header parameter.
     */
    @GET("me")
    suspend fun getCurrentUser(): PullApiUser

    @GET("organizations/{organization_id}/workspaces/{workspace_id}/workspace_users")
    suspend fun listWorkspaceUsers(
        @Path("organization_id") organizationId: Organization.OrganizationServerId,
        @Path("workspace_id") workspaceId: Workspace.ServerId
    ): List<ApiWorkspaceUser>

    @GET("organizations/{organization_id}/workspaces/{workspace_id}/groups")
    suspend fun listUserGroups(
        @Path("organization_id") organizationId: Organization.OrganizationServerId,
        @Path("workspace_id") workspaceId: Workspace.ServerId
    ): List<ApiUserGroup>
}
