/*
 * Refreshes the stored subscription of the user's default organization from the server when it
 * looks out of date. updateDefaultOrganizationSubscription runs on the IO dispatcher. It reads the
 * user and the first emitted workspaces and organizations, then resolves the default organization.
 * updateSubscriptionsWhenNecessary then checks the stored subscription and, only if
 * needsToUpdateSubscription agrees, fetches the server's copy and saves it. A missing user, no
 * emitted or empty workspaces, or no default organization ends the run without error.
 */
package com.weltera.common.feature.services.organizations

import com.weltera.api.clients.OrganizationsApiClient
import com.weltera.api.network.models.organization.OrganizationSubscriptionResponse
import com.weltera.common.feature.extensions.defaultOrganizationOrNull
import time.TimeService
import com.weltera.komposable.scope.DispatcherProvider
import app.timeentry2.Organization
import app.timeentry2.OrganizationSubscription
import com.weltera.repository.interfaces.OrganizationRepository
import com.weltera.repository.interfaces.UserRepository
import com.weltera.repository.interfaces.WorkspaceRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

@Singleton
class OrganizationSubscriptionUpdater @Inject constructor(
    private val userRepository: UserRepository,
    private val workspaceRepository: WorkspaceRepository,
    private val organizationRepository: OrganizationRepository,
    private val timeService: TimeService,
    private val organizationsApiClient: OrganizationsApiClient,
    private val dispatcherProvider: DispatcherProvider
) {

    suspend fun updateDefaultOrganizationSubscription() {
        withContext(dispatcherProvider.io) {
            val user = userRepository.get() ?: return@withContext
            // firstOrNull takes a single snapshot; a flow that completes without emitting ends the
            // run.
            val workspaces = workspaceRepository.loadWorkspaces().firstOrNull() ?: return@withContext
            if (workspaces.isEmpty()) {
                return@withContext
            }
            val organizations = organizationRepository.loadOrganizations().firstOrNull() ?: return@withContext
            val organization = user.defaultOrganizationOrNull(workspaces, organizations) ?: return@withContext

            updateSubscriptionsWhenNecessary(organization)
        }
    }

    private suspend fun updateSubscriptionsWhenNecessary(org: Organization) {
        val subscriptions = organizationRepository.loadSubscriptions().first()
        // Indexes stored subscriptions by organizationId and takes this organization's, or null if
        // none is stored.
        val sub = subscriptions.associateBy { it.organizationId }[org.id]

        if (!needsToUpdateSubscription(org, sub)) {
            return
        }

        // The server is queried by serverId, while the stored subscription above was matched on
        // id.
        val response = organizationsApiClient.organizationSubscription(org.serverId)
        updateSub(org, response)
    }

    private suspend fun updateSub(org: Organization, orgSub: OrganizationSubscriptionResponse) {
        organizationRepository.updateOrganizationSubscription(org, orgSub)
    }

    private fun isFree(organization: Organization) = organization.pricingPlanId == 0L

    // A paid organization without a stored subscription, or a subscription past its next payment date, needs a refresh
    private fun needsToUpdateSubscription(organization: Organization, sub: OrganizationSubscription?): Boolean {
        // Example: pricingPlanId 0 with no stored subscription gives false; a nonzero plan with
        // none gives true; a stored subscription with a period whose nextPaymentDate is before now
        // gives true even on a free plan.
        return (!isFree(organization) && sub == null) || (sub?.subscriptionPeriod != null && timeService.now().isAfter(sub.nextPaymentDate))
    }
}
