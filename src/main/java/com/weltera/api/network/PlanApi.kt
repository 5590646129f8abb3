/*
 * Workspace-level counterpart of the organization plan calls: it fetches the plans and
 * subscription of one workspace, keyed by Workspace.ServerId, and reuses the same PlanResponse
 * type.
 */
package com.weltera.api.network

import com.weltera.api.network.models.plan.PlanResponse
import com.weltera.api.network.models.plan.SubscriptionResponse
import app.timeentry2.Workspace
import retrofit2.http.GET
import retrofit2.http.Path

internal interface PlanApi {

    @GET("workspaces/{workspaceId}/plans")
    suspend fun plans(
        @Path("workspaceId") workspaceId: Workspace.ServerId
    ): PlanResponse

    @GET("workspaces/{workspaceId}/subscription")
    suspend fun subscription(
        @Path("workspaceId") workspaceId: Workspace.ServerId
    ): SubscriptionResponse
}
