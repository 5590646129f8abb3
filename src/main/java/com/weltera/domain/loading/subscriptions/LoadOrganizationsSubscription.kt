/*
 * Maps the repository's organization load onto loading actions; the dispatcher provider is only
 * passed on to the shared loading base class.
 */
package com.weltera.domain.loading.subscriptions

import com.weltera.domain.loading.BaseLoadingSubscription
import com.weltera.domain.loading.LoadingAction
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.interfaces.OrganizationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class LoadOrganizationsSubscription(
    private val organizationRepository: OrganizationRepository,
    dispatcherProvider: DispatcherProvider
) : BaseLoadingSubscription(dispatcherProvider) {

    /**
     * With loading off, flowOf emits one empty list and completes, so a single OrganizationsLoaded
     * action with no organizations is still produced and the repository is never called.
     */
    override fun subscribe(shouldStartLoading: Boolean): Flow<LoadingAction> =
        (if (shouldStartLoading) organizationRepository.loadOrganizations() else flowOf(emptyList()))
            .map { LoadingAction.OrganizationsLoaded(it) }
}
