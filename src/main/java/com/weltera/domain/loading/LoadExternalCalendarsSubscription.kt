/*
 * Maps each calendar list the repository emits into an ExternalCalendarsLoaded action, following
 * the same pattern as the integrations subscription.
 */
package com.weltera.domain.loading

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.interfaces.ExternalCalendarsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class LoadExternalCalendarsSubscription(
    private val externalCalendarsRepository: ExternalCalendarsRepository,
    dispatcherProvider: DispatcherProvider
) : BaseLoadingSubscription(dispatcherProvider) {

    override fun subscribe(shouldStartLoading: Boolean): Flow<LoadingAction> {
        // With shouldStartLoading false, one empty list is emitted and the flow completes, so the
        // state receives an empty result instead of nothing.
        val calendars =
            if (shouldStartLoading) externalCalendarsRepository.loadCalendars()
            else flowOf(emptyList())

        return calendars.map { LoadingAction.ExternalCalendarsLoaded(it) }
    }
}
