package com.weltera.api.clients

import com.weltera.api.models.ApiOrganization
import com.weltera.api.network.models.organization.OrganizationSubscriptionResponse
import com.weltera.api.network.models.plan.PlanResponse
import com.weltera.models.domain.Organization

/**
 * Plans and subscription are looked up per organization, unlike PlanApiClient, which is keyed by
 * workspace.
 */
interface OrganizationsApiClient {
    suspend fun organizations(): List<ApiOrganization>

    suspend fun plans(orgId: Organization.ServerId): PlanResponse

    suspend fun organizationSubscription(orgId: Organization.ServerId): OrganizationSubscriptionResponse
}
