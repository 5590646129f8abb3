/*
 * Declares the suspending calls for external calendar data: events within a time range, a refresh,
 * integrations, calendars of an integration, saving one calendar's selection, and a details
 * suggestion for one event.
 */
package app.calendar3

import app.timeentry2.ExternalCalendar
import app.timeentry2.ExternalCalendarEvent
import app.timeentry2.ExternalCalendarIntegration
import com.weltera.api.models.ApiCalendarEventDetailsSuggestion
import com.weltera.api.models.ApiExternalCalendar
import com.weltera.api.models.ApiExternalCalendarEvent
import com.weltera.api.models.ApiExternalCalendarIntegration
import java.time.OffsetDateTime

interface CalendarsApi {
    /**
     * The range is two offset timestamps, and the results are API models rather than domain types.
     */
    suspend fun events(start: OffsetDateTime, end: OffsetDateTime): List<ApiExternalCalendarEvent>
    suspend fun refreshCalendars()
    suspend fun fetchIntegrations(): List<ApiExternalCalendarIntegration>
    suspend fun selectCalendars(calendar: ExternalCalendar)
    suspend fun calendars(integration: ExternalCalendarIntegration.ServerId?): List<ApiExternalCalendar>
    suspend fun detailsSuggestion(event: ExternalCalendarEvent): ApiCalendarEventDetailsSuggestion
}
