/*
 * Declares suspend operations for external calendar data: changing a calendar's selection, asking
 * the server to refresh from external services, and reading integrations, calendars, events and
 * event detail suggestions.
 */
package com.weltera.api.clients.externalCalendars

import com.weltera.api.models.ApiCalendarEventDetailsSuggestion
import com.weltera.api.models.ApiExternalCalendar
import com.weltera.api.models.ApiExternalCalendarEvent
import com.weltera.api.models.ApiExternalCalendarIntegration
import app.timeentry2.ExternalCalendar
import app.timeentry2.ExternalCalendarEvent
import app.timeentry2.ExternalCalendarIntegration
import java.time.OffsetDateTime

interface ExternalCalendarsApiClient {
    suspend fun updateCalendarSelection(calendar: ExternalCalendar)
    suspend fun requestCalendarsFetchingFromExternalServices()
    suspend fun integrations(): List<ApiExternalCalendarIntegration>
    suspend fun calendars(integrationId: ExternalCalendarIntegration.ServerId): List<ApiExternalCalendar>
    suspend fun events(startDate: OffsetDateTime, endDate: OffsetDateTime): List<ApiExternalCalendarEvent>
    /**
     * The result is nullable because the Retrofit implementation returns the body of a successful
     * response, which may be absent.
     */
    suspend fun detailsSuggestion(externalCalendarEvent: ExternalCalendarEvent): ApiCalendarEventDetailsSuggestion?
}
