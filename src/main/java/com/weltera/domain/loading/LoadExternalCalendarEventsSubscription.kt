/*
 * Maps events from the selected external calendars into ExternalCalendarEventsLoaded actions once
 * loading should start.
 */
package com.weltera.domain.loading

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.interfaces.ExternalCalendarsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class LoadExternalCalendarEventsSubscription(
    private val externalCalendarsRepository: ExternalCalendarsRepository,
    dispatcherProvider: DispatcherProvider
) : BaseLoadingSubscription(dispatcherProvider) {

    override fun subscribe(shouldStartLoading: Boolean): Flow<LoadingAction> =
        (if (shouldStartLoading) externalCalendarsRepository.loadEventsFromSelectedCalendars()
        else flowOf(listOf()))
            .map(LoadingAction::ExternalCalendarEventsLoaded)
}
