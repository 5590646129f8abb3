/*
 * Works out the current plan of one organization for the settings screen and returns it as an
 * OrganizationPlanUpdated action. On the IO dispatcher it requests the server's pricing plans in
 * parallel with getting a subscription, either fetched again or taken from the cached map. It then
 * matches the subscription's pricing plan id against the fetched plans. Without a subscription it
 * maps the organization's cached pricing plan id to a fixed plan instead. Any exception is logged
 * and ends in that same fixed plan, or in null when a plan for the organization is already cached.
 * Factory supplies the injected services, and create adds the per-call maps and organization.
 */
package com.weltera.settings.domain.effects

import com.weltera.api.clients.OrganizationsApiClient
import com.weltera.api.network.models.organization.OrganizationSubscriptionResponse
import com.weltera.api.network.models.plan.PricingPlan
import time.TimeService
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import app.timeentry2.Organization
import app.timeentry2.OrganizationSubscription
import app.timeentry2.Plan
import com.weltera.models.domain.PlanLevel
import app.settings.SettingsAction
import java.time.OffsetDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import timber.log.Timber

class FetchOrganizationPlanDataEffect(
    private val timeService: TimeService,
    private val apiClient: OrganizationsApiClient,
    private val dispatcherProvider: DispatcherProvider,
    private val resources: Resources,
    private val pricingPlans: Map<Organization.OrganizationLocalId, Plan>,
    private val organizationsSubscriptions: Map<Organization.OrganizationLocalId, OrganizationSubscription>,
    private val organization: Organization
) : Effect<SettingsAction> {

    override suspend fun execute(): SettingsAction? {
        val orgSub = organizationsSubscriptions[organization.id]
        val now = timeService.now()
        val user = organization.permissions.contains(Organization.OrganizationPermission.ViewSubscription)
        // users who may view the subscription refetch it when the cached one is missing, expired or for another plan
        val shouldFetchOrgSubscription = user && (
            orgSub == null ||
            orgSub.nextPaymentDate.isBefore(now) ||
            organization.pricingPlanId != orgSub.pricingPlanId
            )

        // Stays null on the catch path's early return, so the caller then gets no action at all.
        var action: SettingsAction.OrganizationPlanUpdated? = null
        return try {
            withContext(dispatcherProvider.io) {
                // Started with async so the plans request runs while the subscription is fetched
                // on the next lines; await below joins the two.
                val plansResponse = async { apiClient.plans(organization.serverId) }
                val subAndNextPaymentDate =
                    if (shouldFetchOrgSubscription) {
                        apiClient.organizationSubscription(organization.serverId).toSubAndNextPaymentDate()
                    } else {
                        // Can be null when nothing is cached, for example for users without the
                        // ViewSubscription permission, which sends the plan to the cached-id
                        // fallback.
                        organizationsSubscriptions[organization.id].toSubAndNextPaymentDate()
                    }
                val pricingPlans = plansResponse.await().plans
                // Each response entry holds a group of pricing plans, and flattening gives one
                // list to search by id.
                val availablePricingPlans = pricingPlans.map { it.pricingPlans }.flatten()
                val currentPlan =
                    subAndNextPaymentDate?.calculatePlanFromSubscription(availablePricingPlans)
                        ?: calculatePlanFromOrganizationCachedPlanId(organization.pricingPlanId)
                SettingsAction.OrganizationPlanUpdated(organization.id, currentPlan)
            }
        } catch (e: Exception) {
            Timber.tag("FetchOrgPlanEffect").e(e)
            // This is the constructor's pricingPlans map, not the fetched list, which is only in
            // scope inside withContext.
            if (pricingPlans.containsKey(organization.id)) {
                // we already have a value for that key so we don't need to update it
                return action
            }
            action = SettingsAction.OrganizationPlanUpdated(
                organization.id,
                calculatePlanFromOrganizationCachedPlanId(organization.pricingPlanId)
            )
            return action
        }
    }

    /**
     * Throws when the id is missing from planLevelsByPricingPlanIds, or when the fetched list has
     * zero or several plans with that id; execute catches both and falls back.
     */
    private fun SubAndNextPaymentDate.calculatePlanFromSubscription(pricingPlans: List<PricingPlan>): Plan {
        val planLevel = planLevelsByPricingPlanIds[pricingPlanId]
            ?: error("Unknown Pricing Plan Id: $pricingPlanId")
        val currentPricingPlan = pricingPlans.single { it.id == pricingPlanId }
        // Free plans ignore the payment date, so for example plan 0 always reports
        // Plan.minDate.
        val expirationDate: OffsetDateTime? = if (currentPricingPlan.isFree()) {
            Plan.minDate
        } else {
            nextPaymentDate
        }

        // The plan's name comes from the server, while its level comes from the local id table.
        return Plan(currentPricingPlan.name, planLevel, expirationDate)
    }

    private fun PricingPlan.isFree(): Boolean {
        return planLevelsByPricingPlanIds[id] == PlanLevel.Free
    }

    /**
     * Expiration is null for paid plans and Plan.minDate for free ones; e.g. id 102 gives the
     * premium name with PlanLevel.Premium and null, while 0 or any unknown id such as 999 gives
     * the free plan.
     */
    private fun calculatePlanFromOrganizationCachedPlanId(pricingPlanId: Long) =
        when (pricingPlanId) {
            100L, 101L -> Plan(
                resources.starterPlanName,
                PlanLevel.Starter,
                null
            )

            102L, 103L -> Plan(
                resources.premiumPlanName,
                PlanLevel.Premium,
                null
            )

            else -> Plan(
                resources.freePlanName,
                PlanLevel.Free,
                Plan.minDate
            )
        }

    private fun OrganizationSubscriptionResponse.toSubAndNextPaymentDate(): SubAndNextPaymentDate {
        return SubAndNextPaymentDate(pricingPlanId, nextPaymentDate)
    }

    /**
     * A null receiver yields null, which lets execute fall back to the cached plan id.
     */
    private fun OrganizationSubscription?.toSubAndNextPaymentDate(): SubAndNextPaymentDate? {
        val orgSub = this ?: return null
        return SubAndNextPaymentDate(orgSub.pricingPlanId, orgSub.nextPaymentDate)
    }

    data class SubAndNextPaymentDate(
        val pricingPlanId: Long,
        val nextPaymentDate: OffsetDateTime
    )

    data class Resources(
        val premiumPlanName: String,
        val starterPlanName: String,
        val freePlanName: String
    )

    companion object {
        /**
         * Only these five ids are recognised; a subscription on any other id makes
         * calculatePlanFromSubscription throw.
         */
        val planLevelsByPricingPlanIds = mapOf(
            0L to PlanLevel.Free,
            100L to PlanLevel.Starter,
            101L to PlanLevel.Starter,
            102L to PlanLevel.Premium,
            103L to PlanLevel.Premium
        )
    }

    /**
     * One instance holds the shared services, and create builds a new effect for each organization
     * and its cached maps.
     */
    @Singleton
    class Factory @Inject constructor(
        private val timeService: TimeService,
        private val apiClient: OrganizationsApiClient,
        private val dispatcherProvider: DispatcherProvider,
        private val resources: Resources
    ) {
        fun create(
            pricingPlans: Map<Organization.OrganizationLocalId, Plan>,
            organizationsSubscriptions: Map<Organization.OrganizationLocalId, OrganizationSubscription>,
            organization: Organization
        ) = FetchOrganizationPlanDataEffect(
            timeService,
            apiClient,
            dispatcherProvider,
            resources,
            pricingPlans,
            organizationsSubscriptions,
            organization
        )
    }
}
