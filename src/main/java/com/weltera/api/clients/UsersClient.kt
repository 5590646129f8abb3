/*
 * Declares a call for a workspace's project users with their privileges.
 */
package com.weltera.api.clients

import com.weltera.api.network.models.users.PullApiProjectUserPrivileges
import app.timeentry2.Workspace
import retrofit2.Response

interface UsersClient {
    /**
     * Returns the raw Retrofit Response, so callers check status and body themselves.
     */
    suspend fun projectUsers(workspaceId: Workspace.ServerId): Response<List<PullApiProjectUserPrivileges>>
}
