/*
 * Declares suspending organization calls: reading an organization's subscription and plan by
 * server id, and syncing a subscription mode for an organization and workspace.
 */
package api.error

import app.timeentry2.Organization
import app.timeentry2.Workspace
import com.weltera.api.network.models.organization.OrganizationSubscriptionResponse
import com.weltera.api.network.models.plan.PlanResponse
import domain.values.SubscriptionMode

interface OrganizationApi {
    suspend fun fetchOrganizationSubscription(organizationId: Organization.OrganizationServerId): OrganizationSubscriptionResponse

    suspend fun fetchPlan(organizationId: Organization.OrganizationServerId): PlanResponse

    /**
     * Mixes id kinds: the organization comes as a server id, but the workspace comes as a
     * WorkspaceId2.
     */
    suspend fun syncSubscription(
        subscriptionMode: SubscriptionMode,
        organizationId: Organization.OrganizationServerId,
        workspaceId: Workspace.WorkspaceId2
    )
}
