/*
 * A collector that converts each list of database organization subscriptions into
 * OrganizationSubscription values and forwards the mapped list downstream in the same order.
 */
package repository

import app.model.DatabaseOrganizationSubscription
import app.timeentry2.OrganizationSubscription
import app.timeentry2.SubscriptionPeriod2
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionListMapper(private val downstream: FlowCollector<List<OrganizationSubscription>>) :
    FlowCollector<List<DatabaseOrganizationSubscription>> {
    @Override
    override suspend fun emit(value: List<DatabaseOrganizationSubscription>) {
        downstream.emit(value.map {
            val subscriptionPeriod2 = it.subscriptionPeriod
            OrganizationSubscription(
                it.organizationId,
                it.pricingPlanId,
                it.lastPricingPlanId,
                it.nextPaymentDate,
                if (subscriptionPeriod2 != null) SubscriptionPeriod2(subscriptionPeriod2.subscriptionPeriodId, subscriptionPeriod2.subscriptionId, subscriptionPeriod2.userCount, subscriptionPeriod2.trial) else null,
                it.trialAvailable
            )
        })
    }

}
