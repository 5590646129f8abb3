/*
 * Builds the Plan shown for one organization and emits it as PlanDataLoaded. It requests the plan
 * catalogue asynchronously and, only when needed, a fresh subscription, which is stored through
 * the repository; otherwise it reuses the cached entry from subscriptionsByType. The
 * subscription's pricing plan id picks the plan level and catalogue name, and a fixed id-to-level
 * mapping is used when no subscription is known. On any failure it logs the error and falls back
 * to that mapping, but only when pricingPlansByType has no plan for the organization yet.
 */
package settings.effects

import api.error.OrganizationApi
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.settings.SettingsAction
import app.sync.api.OrganizationRepository
import app.timeentry2.Organization
import app.timeentry2.Organization.OrganizationId
import app.timeentry2.Organization.OrganizationPermission
import app.timeentry2.OrganizationSubscription
import app.timeentry2.Plan
import app.timeentry2.PlanLevel
import app.timeentry2.PlanLevels
import com.weltera.api.network.models.plan.PlanInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import time.TimeService
import timber.log.Timber
import java.time.OffsetDateTime

class FetchOrganizationPlanDataEffect(
    private val timeService: TimeService,
    private val apiClient: OrganizationApi,
    private val organizationRepository: OrganizationRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val resources: Resources,
    private val pricingPlansByType: Map<OrganizationId, Plan>,
    private val subscriptionsByType: Map<OrganizationId, OrganizationSubscription>,
    private val organization: Organization,
) : Effect<SettingsAction> {

    override suspend fun execute(): SettingsAction? {
        val organizationId = organization.organizationId
        val currentSubscription = subscriptionsByType[organizationId]
        val now = timeService.nowDateTime()
        // The subscription is refreshed from the API when the cached one is missing, expired or for another plan.
        val shouldFetchFromApi =
            if (organization.isChargify.not())
                // Organizations with isChargify set, or lacking ViewSubscriptionPermission, never
                // call the subscription endpoint.
                if (
                    organization.permissions.contains(
                        OrganizationPermission.ViewSubscriptionPermission
                    )
                ) {
                    // Example: a cached pricingPlanId of 100 while the organization now has 102
                    // forces a refresh, even if nextPaymentDate is still in the future.
                    currentSubscription == null ||
                        currentSubscription.nextPaymentDate.isBefore(now) ||
                        organization.pricingPlanId != currentSubscription.pricingPlanId
                } else {
                    false
                }
            else
                false

        try {
            return withContext(dispatcherProvider.io) {
                // Started with async so the catalogue request runs alongside the subscription
                // lookup below; it is awaited only afterwards.
                val plansApiCall = async { apiClient.fetchPlan(organization.serverId) }
                val currentSubscriptionDate =
                    if (!shouldFetchFromApi) {
                        // When no fetch is needed this can still be null if nothing is cached,
                        // which leads to the fixed id mapping.
                        subscriptionsByType[organization.organizationId]?.let {
                            SubAndNextPaymentDate(it.pricingPlanId, it.nextPaymentDate)
                        }
                    } else {
                        // The fetched subscription is stored through the repository before its
                        // plan id and payment date are taken.
                        apiClient.fetchOrganizationSubscription(organization.serverId)
                            .also { organizationRepository.updateSubscription(organization, it) }
                            .let { SubAndNextPaymentDate(it.pricingPlanId, it.nextPaymentDate) }
                    }
                // Flattens each PlanInfo's pricingPlans into one list that is searched by planId
                // below.
                val availablePlans = plansApiCall
                    .await()
                    .plans
                    .map(PlanInfo::pricingPlans)
                    .flatten()

                val plan =
                    if (currentSubscriptionDate != null) {
                        // An unknown pricing plan id throws here; the catch below logs it and the
                        // fallback check decides the result.
                        val plan = checkNotNull(PlanLevels.byPricingPlanId[currentSubscriptionDate.pricingPlanId]) { "Unknown Pricing Plan Id: ${currentSubscriptionDate.pricingPlanId}" }
                        // single throws when zero or several catalogue entries match the id, which
                        // takes the same catch path.
                        val name = availablePlans.single { it.planId == currentSubscriptionDate.pricingPlanId }.name
                        val expirationDate =
                            when (plan) {
                                // Free plans expire at Plan.minDate; Starter and Premium expire at
                                // the subscription's next payment date.
                                PlanLevel.Free -> Plan.minDate
                                PlanLevel.Starter,
                                PlanLevel.Premium -> currentSubscriptionDate.nextPaymentDate
                            }
                        Plan(name, plan, expirationDate)
                    } else {
                        planForPricingId(organization.pricingPlanId)
                    }

                SettingsAction.PlanDataLoaded(organizationId, plan) as SettingsAction
            }
        } catch (e: Exception) {
            // The error is logged and swallowed, so execution continues to the fallback check.
            Timber.tag("FetchOrgPlanEffect").e(e)
        }

        // Emits the mapped plan only when pricingPlansByType has nothing for this organization;
        // otherwise it returns null and no action is dispatched.
        if (!pricingPlansByType.containsKey(organizationId)) {
            val plan = planForPricingId(organization.pricingPlanId)
            return SettingsAction.PlanDataLoaded(organizationId, plan)
        }

        return null
    }

    /**
     * Maps ids 100 and 101 to Starter and 102 and 103 to Premium, both with a null expiration; any
     * other id, such as 7, becomes Free with Plan.minDate.
     */
    private fun planForPricingId(pricingPlanId: Long): Plan =
        when (pricingPlanId) {
            100L,
            101L ->
                Plan(resources.starterPlanName, PlanLevel.Starter, null)

            102L,
            103L ->
                Plan(resources.premiumPlanName, PlanLevel.Premium, null)

            else -> Plan(resources.freePlanName, PlanLevel.Free, Plan.minDate)
        }

    /**
     * Holds just the two subscription fields the plan computation needs, whether they come from
     * the cache or the API.
     */
    private data class SubAndNextPaymentDate(
        val pricingPlanId: Long,
        val nextPaymentDate: OffsetDateTime
    )

    /**
     * Display names used only by the fixed id mapping; plans derived from a subscription take
     * their name from the catalogue.
     */
    data class Resources(
        val premiumPlanName: String,
        val starterPlanName: String,
        val freePlanName: String,
    )

    class Factory(
        val timeService: TimeService,
        val apiClient: OrganizationApi,
        val organizationRepository: OrganizationRepository,
        val dispatcherProvider: DispatcherProvider,
        val resources: Resources,
    )
}
