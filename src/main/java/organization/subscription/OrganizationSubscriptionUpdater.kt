/*
 * Decides whether an organization's stored subscription is stale. If it is, it fetches the
 * subscription from the API by server id and stores the response through the organization
 * repository. Each call reads the current subscription state once.
 */
package organization.subscription

import api.error.OrganizationApi
import com.weltera.komposable.scope.DispatcherProvider
import app.sync.api.LocalRepository
import app.sync.api.OrganizationRepository
import app.sync.api.TemplateRepository
import app.timeentry2.Organization
import flows.FlowCollectors
import time.TimeService

class OrganizationSubscriptionUpdater(
    val userRepository: TemplateRepository,
    val workspaceRepository: LocalRepository,
    val organizationRepository: OrganizationRepository,
    val timeService: TimeService,
    val organizationsApiClient: OrganizationApi,
    val dispatcherProvider: DispatcherProvider
) {

    suspend fun updateSubscriptionsWhenNecessary(organization: Organization) {
        // If two subscriptions share an organizationId, associateBy keeps the last one.
        val subscriptions = FlowCollectors.first(organizationRepository.getOrganizationState()).associateBy { it.organizationId }
        // Because && binds tighter than ||, the ViewSubscription permission only gates the
        // missing-subscription case. An existing subscription whose pricingPlanId differs from the
        // organization's is refreshed even without that permission.
        val subscription = subscriptions[organization.organizationId]

        // Refresh when a viewable subscription is missing, its period has run out, or its pricing plan changed
        if (organization.permissions.contains(Organization.Permission.ViewSubscription) && subscription == null ||
            subscription?.subscriptionPeriod != null && timeService.nowDateTime().isAfter(subscription.nextPaymentDate) ||
            subscription != null && subscription.pricingPlanId != organization.pricingPlanId
        ) {
            val response = organizationsApiClient.fetchOrganizationSubscription(organization.serverId)
            organizationRepository.updateSubscription(organization, response)
        }
    }
}
