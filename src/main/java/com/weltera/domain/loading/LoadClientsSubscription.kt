/*
 * Turns the client repository's stream into ClientsLoaded actions when loading should start.
 */
package com.weltera.domain.loading

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.interfaces.ClientRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class LoadClientsSubscription(
    private val taskRepository: ClientRepository,
    dispatcherProvider: DispatcherProvider
) : BaseLoadingSubscription(dispatcherProvider) {

    override fun subscribe(shouldStartLoading: Boolean): Flow<LoadingAction> =
        (if (shouldStartLoading) taskRepository.loadClients() else flowOf(emptyList()))
            .map(LoadingAction::ClientsLoaded)
}
