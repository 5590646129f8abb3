/*
 * Retrofit endpoints for external calendars. Integrations are listed first, and each integration's
 * calendars are paged through by its id. A calendar's selection is changed with a PATCH. Events
 * over a date range are also paged, a separate POST asks the server to refresh them, and a details
 * suggestion can be read per event.
 */
package app.network.api

import app.timeentry2.ExternalCalendar
import app.timeentry2.ExternalCalendarEvent
import app.timeentry2.ExternalCalendarIntegration
import com.weltera.api.models.ApiCalendarEventDetailsSuggestion
import com.weltera.api.models.ApiExternalCalendarEventPage
import com.weltera.api.models.ApiExternalCalendarIntegration
import com.weltera.api.models.ApiExternalCalendarPage
import com.weltera.api.models.FetchCalendarsResult
import com.weltera.api.network.models.calendar.CalendarSelectedBody
import java.time.OffsetDateTime
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CalendarApi {
    @GET("calendar")
    suspend fun listCalendarIntegrations(): List<ApiExternalCalendarIntegration>

    /**
     * Pass the previous page's token, or null for the first page; Retrofit omits a null query
     * value.
     */
    @GET("calendar/{integrationId}/calendars")
    suspend fun listCalendars(
        @Path("integrationId") id: ExternalCalendarIntegration.ServerId,
        @Query("page_token") pageToken: String?,
    ): ApiExternalCalendarPage

    @POST("calendar/events/update")
    suspend fun refreshCalendarEvents(): FetchCalendarsResult

    /**
     * Both bounds are OffsetDateTime values turned into strings by Retrofit's converters, and a
     * null pageToken asks for the first page.
     */
    @GET("calendar/events")
    suspend fun listCalendarEvents(
        @Query("start_date") startDate: OffsetDateTime,
        @Query("end_date") endDate: OffsetDateTime,
        @Query("page_token") pageToken: String?,
    ): ApiExternalCalendarEventPage

    @PATCH("calendar/{integrationId}/calendars/{calendarId}")
    suspend fun updateSelectedCalendar(
        @Path("integrationId") integrationId: ExternalCalendarIntegration.ServerId,
        @Path("calendarId") calendarId: ExternalCalendar.ServerId,
        @Body selectedBody: CalendarSelectedBody,
    )

    /**
     * The raw Response means a non-2xx status does not throw, so the caller must check the code
     * and a possibly null body.
     */
    @GET("calendar/events/{event_id}/details-suggestion")
    suspend fun getEventDetailsSuggestion(
        @Path("event_id") serverId: ExternalCalendarEvent.ServerId,
    ): Response<ApiCalendarEventDetailsSuggestion>
}
