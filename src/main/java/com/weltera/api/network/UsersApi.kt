/*
 * Fetches project user privileges for one workspace, wrapped in Response so status codes reach the
 * caller.
 */
package com.weltera.api.network

import com.weltera.api.network.models.users.PullApiProjectUserPrivileges
import app.timeentry2.Workspace
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

internal interface UsersApi {
    @GET("workspaces/{workspace_id}/project_users")
    suspend fun projectUsers(
        @Path("workspace_id") workspaceId: Workspace.ServerId
    ): Response<List<PullApiProjectUserPrivileges>>
}
