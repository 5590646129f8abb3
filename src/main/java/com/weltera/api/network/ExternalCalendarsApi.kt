/*
 * Declares the endpoints for external calendar integrations: listing integrations, paging through
 * their calendars and events, asking for a refresh, changing which calendars are selected, and
 * fetching a details suggestion for one event. When pageToken is null, Retrofit leaves the
 * page_token parameter out, so a first page can be requested without a token.
 */
package com.weltera.api.network

import com.weltera.api.models.ApiCalendarEventDetailsSuggestion
import com.weltera.api.models.ApiExternalCalendarEventPage
import com.weltera.api.models.ApiExternalCalendarIntegration
import com.weltera.api.models.ApiExternalCalendarPage
import com.weltera.api.models.FetchCalendarsResult
import com.weltera.api.network.models.calendar.CalendarSelectedBody
import app.timeentry2.ExternalCalendar
import app.timeentry2.ExternalCalendarEvent
import app.timeentry2.ExternalCalendarIntegration
import java.time.OffsetDateTime
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface ExternalCalendarsApi {
    @GET("calendar")
    suspend fun integrations(): List<ApiExternalCalendarIntegration>

    /**
     * Typed ids and OffsetDateTime values become path or query text through the registered
     * Retrofit string converter; if there is none, toString() is used.
     */
    @GET("calendar/{integrationId}/calendars")
    suspend fun calendars(
        @Path("integrationId") integrationId: ExternalCalendarIntegration.ServerId,
        @Query("page_token") pageToken: String?
    ): ApiExternalCalendarPage

    @GET("calendar/events")
    suspend fun events(
        @Query("start_date") startDate: OffsetDateTime,
        @Query("end_date") endDateTime: OffsetDateTime,
        @Query("page_token") pageToken: String?
    ): ApiExternalCalendarEventPage

    @POST("calendar/events/update")
    suspend fun requestCalendarsFetchingFromExternalServices(): FetchCalendarsResult

    /**
     * Returns nothing on success, and only the selection body is sent.
     */
    @PATCH("calendar/{integrationId}/calendars/{calendarId}")
    suspend fun patchCalendarSelection(
        @Path("integrationId") integrationId: ExternalCalendarIntegration.ServerId,
        @Path("calendarId") calendarId: ExternalCalendar.ServerId,
        @Body selectedBody: CalendarSelectedBody
    )

    /**
     * Because the result is wrapped in Response, a non-2xx status does not throw, so the caller
     * must check the code and a possibly null body.
     */
    @GET("calendar/events/{event_id}/details-suggestion")
    suspend fun detailsSuggestion(
        @Path("event_id") eventId: ExternalCalendarEvent.ServerId,
    ): Response<ApiCalendarEventDetailsSuggestion>
}
