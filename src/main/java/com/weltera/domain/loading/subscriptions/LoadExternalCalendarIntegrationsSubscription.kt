/*
 * Turns a start flag into a stream of loading actions that carry external calendar integrations,
 * taken either from the repository or from a single empty list.
 */
package com.weltera.domain.loading.subscriptions

import com.weltera.domain.loading.BaseLoadingSubscription
import com.weltera.domain.loading.LoadingAction
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.interfaces.ExternalCalendarsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

internal class LoadExternalCalendarIntegrationsSubscription(
    private val externalCalendarsRepository: ExternalCalendarsRepository,
    dispatcherProvider: DispatcherProvider,
) : BaseLoadingSubscription(dispatcherProvider) {
    override fun subscribe(shouldStartLoading: Boolean): Flow<LoadingAction> =
        when {
            // When loading is off, one empty list is still emitted, so downstream gets exactly one
            // ExternalCalendarIntegrationsLoaded action with no items rather than a silent flow.
            shouldStartLoading -> externalCalendarsRepository.loadIntegrations()
            else -> flowOf(listOf())
        }.map { LoadingAction.ExternalCalendarIntegrationsLoaded(it) }
}
