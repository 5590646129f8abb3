/*
 * Retrofit endpoints for one organization, identified by its server id in the path: posting member
 * invitations and reading its subscription and its plans.
 */
package app.network.api

import app.timeentry2.Organization
import com.weltera.api.network.models.organization.InviteBody
import com.weltera.api.network.models.organization.OrganizationSubscriptionResponse
import com.weltera.api.network.models.plan.PlanResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface OrganizationApi {
    /**
     * With no return value, success is only signalled by the absence of an HTTP exception from the
     * suspend call.
     */
    @POST("organizations/{id}/invitations")
    suspend fun inviteMembers(@Path("id") id: Organization.OrganizationServerId, @Body inviteBody: InviteBody)

    @GET("organizations/{id}/subscription")
    suspend fun getSubscription(@Path("id") id: Organization.OrganizationServerId): OrganizationSubscriptionResponse

    @GET("organizations/{id}/plans")
    suspend fun getPlans(@Path("id") id: Organization.OrganizationServerId): PlanResponse
}
