/*
 * Maps organization subscriptions from the repository into OrganizationsSubscriptionsLoaded
 * actions, one per emitted list, but only when loading is requested.
 */
package com.weltera.domain.loading

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.interfaces.OrganizationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class LoadOrganizationsSubscriptionsSubscription(
    private val organizationRepository: OrganizationRepository,
    dispatcherProvider: DispatcherProvider
) : BaseLoadingSubscription(dispatcherProvider) {

    override fun subscribe(shouldStartLoading: Boolean): Flow<LoadingAction> {
        val flow = if (shouldStartLoading) {
            organizationRepository.loadSubscriptions()
        } else {
            // With loading off, one empty list is emitted, so one loaded action still arrives
            // instead of none.
            flowOf(emptyList())
        }

        return flow.map { LoadingAction.OrganizationsSubscriptionsLoaded(it) }
    }
}
