/*
 * Implements the client over the Retrofit ExternalCalendarsApi, passing most calls straight
 * through. Calendar and event lists go through paginate, which feeds each page's next-page token
 * into the following request and merges all items into one list.
 */
package com.weltera.api.clients.externalCalendars

import com.weltera.api.models.CalendarApiPage
import com.weltera.api.network.ExternalCalendarsApi
import com.weltera.api.network.models.calendar.CalendarSelectedBody
import app.timeentry2.ExternalCalendar
import app.timeentry2.ExternalCalendarEvent
import app.timeentry2.ExternalCalendarIntegration
import java.time.OffsetDateTime
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.HttpException

@Singleton
class RetrofitExternalCalendarsApiClient @Inject internal constructor(
    private val externalCalendarsApi: ExternalCalendarsApi
) : ExternalCalendarsApiClient {

    override suspend fun updateCalendarSelection(calendar: ExternalCalendar) {
        externalCalendarsApi.patchCalendarSelection(
            calendar.calendarIntegrationId,
            calendar.serverId,
            CalendarSelectedBody(calendar.selected)
        )
    }

    override suspend fun requestCalendarsFetchingFromExternalServices() {
        externalCalendarsApi.requestCalendarsFetchingFromExternalServices()
    }

    override suspend fun integrations() =
        externalCalendarsApi.integrations()

    override suspend fun calendars(integrationId: ExternalCalendarIntegration.ServerId) =
        paginate { externalCalendarsApi.calendars(integrationId, it) }

    override suspend fun events(startDate: OffsetDateTime, endDate: OffsetDateTime) =
        paginate { externalCalendarsApi.events(startDate, endDate, it) }

    /**
     * A non-successful status raises HttpException; a successful one yields its body, possibly
     * null.
     */
    override suspend fun detailsSuggestion(externalCalendarEvent: ExternalCalendarEvent) =
        externalCalendarsApi.detailsSuggestion(externalCalendarEvent.serverId).let { response ->
            if (response.isSuccessful) {
                response.body()
            } else {
                throw HttpException(response)
            }
        }

    // Keeps requesting pages until there is no next page token or a page adds no items.
    private suspend fun <T> paginate(
        call: suspend (String?) -> CalendarApiPage<T>
    ): List<T> {
        val items = mutableListOf<T>()
        // The first request sends a null token.
        var page = call(null)
        do {
            val nextPageToken = page.nextPageToken
            // addAll returns false for an empty page, so an empty page ends paging even if it
            // carries a token.
            val isAdded = items.addAll(page.items)
            // break serves as an expression, so a null or empty token, or an empty page, exits
            // before another request; for example, pages of 3 then 2 items, the second with a null
            // token, give 5 items from two calls.
            page = if (nextPageToken.isNullOrEmpty() || !isAdded) break else call(nextPageToken)
        } while (isAdded)
        return items
    }
}
