/*
 * Passes its startAsSoonAsPossible flag, false by default, to the organizations subscriptions
 * service's setPeriodicUpdate, then returns null, producing no follow-up action.
 */
package com.weltera.domain.effects

import com.weltera.common.feature.services.organizations.OrganizationsSubscriptionsService
import com.weltera.komposable.architecture.Effect

class SyncOrganizationsSubscriptionEffect(
    private val organizationsSubscriptionsService: OrganizationsSubscriptionsService,
    private val startAsSoonAsPossible: Boolean = false
) : Effect<Nothing> {
    override suspend fun execute(): Nothing? {
        organizationsSubscriptionsService.setPeriodicUpdate(startAsSoonAsPossible)
        return null
    }
}
