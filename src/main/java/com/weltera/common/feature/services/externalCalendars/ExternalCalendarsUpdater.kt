/*
 * Keeps a local store of external calendar integrations, calendars and events in step with a
 * server API, and pushes locally changed calendar selections back to it. Each suspend method
 * switches to the provided IO dispatcher, so callers can use any coroutine context. All fetching
 * finishes before the store is touched, and the store is then wiped and refilled in one
 * transaction.
 */
package com.weltera.common.feature.services.externalCalendars

import com.weltera.api.clients.externalCalendars.ExternalCalendarsApiClient
import com.weltera.api.models.ApiExternalCalendar
import com.weltera.api.models.ApiExternalCalendarEvent
import com.weltera.api.models.ApiExternalCalendarIntegration
import time.TimeService
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.interfaces.ExternalCalendarsRepository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.withContext

@Singleton
class ExternalCalendarsUpdater @Inject constructor(
    private val calendarsApi: ExternalCalendarsApiClient,
    private val timeService: TimeService,
    private val repository: ExternalCalendarsRepository,
    private val dispatcherProvider: DispatcherProvider
) {
    private val daysToFetch = 30L // Fetch 30 days into the past and 30 days into the future

    suspend fun syncCalendarsSelections() = withContext(dispatcherProvider.io) {
        // Sends one selection update per unsynced calendar, one after another.
        repository.getUnsyncedCalendars().forEach { calendarsApi.updateCalendarSelection(it) }
    }

    suspend fun requestCalendarsFetchingFromExternalServices() = withContext(dispatcherProvider.io) {
        calendarsApi.requestCalendarsFetchingFromExternalServices()
    }

    suspend fun cacheCalendarsFromServer() = withContext(dispatcherProvider.io) { // should catch errors?
        // Each end of the window reads the clock separately, giving a span of about 60 days
        // centred on now.
        val startDate = timeService.now().minusDays(daysToFetch)
        val endDate = timeService.now().plusDays(daysToFetch)
        val integrations = calendarsApi.integrations()
        // Makes one calendars request per integration and merges the results into a single list.
        val calendars = integrations.map {
            calendarsApi.calendars(it.calendarIntegrationId)
        }.flatten()
        val events = calendarsApi.events(startDate, endDate)

        // A request that throws above never reaches this block, so the stored data stays
        // unchanged. Clearing and refilling share one transaction.
        repository.withTransaction {
            repository.clearEvents()
            repository.clearCalendars()
            repository.clearIntegrations()

            integrations.forEach { repository.insertIntegration(it.toModel()) }

            calendars.forEach { repository.insertCalendar(it.toModel()) }

            // Events whose conversion yields null are skipped rather than stored.
            events.mapNotNull { it.toModel() }.forEach { repository.insertEvent(it) }
        }
    }
}
