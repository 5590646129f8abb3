/*
 * Maps the external calendar integrations from the repository into
 * ExternalCalendarIntegrationsLoaded actions, and hands the dispatcher on to
 * BaseLoadingSubscription.
 */
package com.weltera.domain.loading

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.interfaces.ExternalCalendarsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class LoadExternalCalendarIntegrationsSubscription(
    private val externalCalendarsRepository: ExternalCalendarsRepository,
    dispatcherProvider: DispatcherProvider
) : BaseLoadingSubscription(dispatcherProvider) {

    override fun subscribe(shouldStartLoading: Boolean): Flow<LoadingAction> {
        // When loading is off, the repository is never asked; flowOf emits one empty list, so a
        // single loaded action with no integrations still goes out.
        val integrations =
            if (shouldStartLoading) externalCalendarsRepository.loadIntegrations()
            else flowOf(emptyList())

        return integrations.map { LoadingAction.ExternalCalendarIntegrationsLoaded(it) }
    }
}
