/*
 * Loads a non-null Organization by workspace id, updates a nullable Organization with a nullable
 * OrganizationSubscriptionResponse, and runs a policy call that returns nothing. State is exposed
 * through two separate getters, a SwitchingFlowCollector and a ProjectionFlow.
 */
package app.sync.api

import app.flow.ProjectionFlow
import app.startedit.SwitchingFlowCollector
import app.timeentry2.Organization
import app.timeentry2.Workspace
import com.weltera.api.network.models.organization.OrganizationSubscriptionResponse

interface OrganizationRepository {
    fun getOrganizationState(): SwitchingFlowCollector

    suspend fun loadOrganization(orgId: Workspace.WorkspaceId?): Organization

    suspend fun getOrganizationPolicy()

    suspend fun updateSubscription(context: Organization?, subscription: OrganizationSubscriptionResponse?)

    fun getOrganizationFlow(): ProjectionFlow
}
