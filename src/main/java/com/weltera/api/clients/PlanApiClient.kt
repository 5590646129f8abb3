/*
 * Declares suspending calls that read a workspace's pricing plans and its current subscription.
 */
package com.weltera.api.clients

import com.weltera.api.network.models.plan.PricingPlan
import com.weltera.api.network.models.plan.SubscriptionResponse
import app.timeentry2.Workspace

interface PlanApiClient {
    suspend fun plans(workspaceId: Workspace.ServerId): List<PricingPlan>

    suspend fun subscription(workspaceId: Workspace.ServerId): SubscriptionResponse
}
