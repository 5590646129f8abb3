/*
 * Declares suspending calls that list organizations and read one organization's plans and
 * subscription.
 */
package com.weltera.api.clients

import com.weltera.api.models.ApiOrganization
import com.weltera.api.network.models.organization.OrganizationSubscriptionResponse
import com.weltera.api.network.models.plan.PlanResponse
import app.timeentry2.Organization

interface OrganizationsApiClient {
    suspend fun organizations(): List<ApiOrganization>

    /**
     * Both per-organization calls are keyed by the same OrganizationServerId.
     */
    suspend fun plans(orgId: Organization.OrganizationServerId): PlanResponse

    suspend fun organizationSubscription(orgId: Organization.OrganizationServerId): OrganizationSubscriptionResponse
}
