/*
 * Implements the calendar calls over a Retrofit-backed CalendarApi, mostly passing arguments
 * straight through. Events and calendars are fetched page by page. paginate calls the page fetcher
 * with the label from the previous page and joins all items into one list. The suggestion call
 * checks the raw response and turns a failure into an HttpException.
 */
package app.calendar3

import app.network.api.CalendarApi
import app.timeentry2.ExternalCalendar
import app.timeentry2.ExternalCalendarEvent
import app.timeentry2.ExternalCalendarIntegration
import com.weltera.api.models.ApiCalendarEventDetailsSuggestion
import com.weltera.api.models.ApiExternalCalendar
import com.weltera.api.models.ApiExternalCalendarEvent
import com.weltera.api.models.ApiExternalCalendarIntegration
import com.weltera.api.network.models.calendar.CalendarSelectedBody
import retrofit2.HttpException
import values.Labeled
import java.time.OffsetDateTime

class RetrofitExternalCalendarsApiClient constructor(private val externalCalendarsApi: CalendarApi) : CalendarsApi {

    override suspend fun events(start: OffsetDateTime, end: OffsetDateTime): List<ApiExternalCalendarEvent> =
        paginate { externalCalendarsApi.listCalendarEvents(start, end, it) }

    // Fetches pages until the next label is empty or a page adds no items
    private suspend fun <T> paginate(fetchPage: suspend (from: String?) -> Labeled<T>): List<T> {
        val list = mutableListOf<T>()
        // A null label requests the first page.
        var currentPage = fetchPage(null)
        var label = currentPage.label
        var hasNewItems = list.addAll(currentPage.items)
        // addAll returns false when a page brings no items, so an empty page that still carries a
        // label ends the loop instead of repeating requests.
        while (!label.isNullOrEmpty() && hasNewItems) {
            currentPage = fetchPage(label)
            label = currentPage.label
            hasNewItems = list.addAll(currentPage.items)
        }
        return list
    }

    override suspend fun refreshCalendars() {
        externalCalendarsApi.refreshCalendarEvents()
    }

    override suspend fun fetchIntegrations(): List<ApiExternalCalendarIntegration> {
        return externalCalendarsApi.listCalendarIntegrations()
    }

    override suspend fun selectCalendars(calendar: ExternalCalendar) {
        // Only the selected flag is sent, addressed by the calendar's integration id and its
        // server id.
        externalCalendarsApi.updateSelectedCalendar(calendar.calendarIntegrationId, calendar.serverId, CalendarSelectedBody(calendar.selected))
    }

    override suspend fun calendars(integration: ExternalCalendarIntegration.ServerId?): List<ApiExternalCalendar> =
        paginate { externalCalendarsApi.listCalendars(integration, it) }

    override suspend fun detailsSuggestion(event: ExternalCalendarEvent): ApiCalendarEventDetailsSuggestion {
        val response = externalCalendarsApi.getEventDetailsSuggestion(event.serverId)
        // An unsuccessful response becomes an HttpException that carries that response.
        return if (response.isSuccessful) response.body()!! else throw HttpException(response)
    }
}
