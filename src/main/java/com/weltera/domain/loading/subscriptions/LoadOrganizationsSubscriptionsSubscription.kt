/*
 * Maps the repository's organization subscriptions load onto loading actions, in the same shape as
 * the organizations subscription, and only passes the dispatcher provider on to the base class.
 */
package com.weltera.domain.loading.subscriptions

import com.weltera.domain.loading.BaseLoadingSubscription
import com.weltera.domain.loading.LoadingAction
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.interfaces.OrganizationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class LoadOrganizationsSubscriptionsSubscription(
    private val organizationRepository: OrganizationRepository,
    dispatcherProvider: DispatcherProvider
) : BaseLoadingSubscription(dispatcherProvider) {

    /**
     * When loading is not requested, one OrganizationsSubscriptionsLoaded action with an empty
     * list is emitted and the repository is not called.
     */
    override fun subscribe(shouldStartLoading: Boolean): Flow<LoadingAction> =
        (if (shouldStartLoading) organizationRepository.loadSubscriptions() else flowOf(emptyList()))
            .map { LoadingAction.OrganizationsSubscriptionsLoaded(it) }
}
