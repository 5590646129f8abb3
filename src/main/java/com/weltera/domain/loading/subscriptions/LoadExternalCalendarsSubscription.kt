/*
 * Turns a start flag into a stream of actions that carry external calendars, taken from the
 * repository or from a single empty list when loading is not wanted.
 */
package com.weltera.domain.loading.subscriptions

import com.weltera.domain.loading.BaseLoadingSubscription
import com.weltera.domain.loading.LoadingAction
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.interfaces.ExternalCalendarsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

internal class LoadExternalCalendarsSubscription(
    private val externalCalendarsRepository: ExternalCalendarsRepository,
    dispatcherProvider: DispatcherProvider,
) : BaseLoadingSubscription(dispatcherProvider) {
    override fun subscribe(shouldStartLoading: Boolean): Flow<LoadingAction> =
        when {
            // With the flag false, downstream still receives one ExternalCalendarsLoaded action
            // holding an empty list, so it never waits on a flow that emits nothing.
            shouldStartLoading -> externalCalendarsRepository.loadCalendars()
            else -> flowOf(listOf())
        }.map { LoadingAction.ExternalCalendarsLoaded(it) }
}
