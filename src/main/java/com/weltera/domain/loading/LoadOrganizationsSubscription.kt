/*
 * Maps the loading trigger to organization actions. When it is true, it wraps each list from the
 * repository in OrganizationsLoaded.
 */
package com.weltera.domain.loading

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
     * When loading should not start, a single OrganizationsLoaded with an empty list is emitted.
     */
    override fun subscribe(
        shouldStartLoading: Boolean
    ): Flow<LoadingAction> =
        (if (shouldStartLoading) organizationRepository.loadOrganizations() else flowOf(emptyList()))
            .map { organizations -> LoadingAction.OrganizationsLoaded(organizations) }
}
