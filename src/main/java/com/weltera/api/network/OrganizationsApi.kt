/*
 * Reads the current user's organizations and, for one organization at a time, its plans and its
 * subscription, each keyed by the organization's typed id in the path.
 */
package com.weltera.api.network

import com.weltera.api.models.ApiOrganization
import com.weltera.api.network.models.organization.OrganizationSubscriptionResponse
import com.weltera.api.network.models.plan.PlanResponse
import app.timeentry2.Organization
import retrofit2.http.GET
import retrofit2.http.Path

internal interface OrganizationsApi {

    @GET("me/organizations")
    suspend fun organizations(): List<ApiOrganization>

    /**
     * The Organization.OrganizationServerId path value is turned into its raw id by StringConverterFactory.
     */
    @GET("organizations/{id}/plans")
    suspend fun plans(@Path("id") id: Organization.OrganizationServerId): PlanResponse

    /**
     * The path id is converted the same way as in plans, and this call returns an
     * organization-specific subscription type.
     */
    @GET("organizations/{id}/subscription")
    suspend fun subscription(@Path("id") id: Organization.OrganizationServerId): OrganizationSubscriptionResponse
}
