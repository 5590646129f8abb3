/*
 * Fetches a details suggestion for one calendar event from the external calendars API and turns
 * the outcome into a CalendarAction. The event's server id picks the matching external event. The
 * request then runs on the IO dispatcher, and the reply is mapped to the domain with the
 * workspaces, projects, tags and tasks passed in at creation. A mapped reply yields
 * LoadEventSuggestionsSuccess, any caught exception yields LoadEventSuggestionsFailed, and an
 * unmatched event or a null reply yields no action.
 */
package calendar2

import apiclient.CalendarsApi
import app.calendar.action.CalendarAction
import app.calendar.action.CalendarAction.LoadEventSuggestionsFailed
import app.calendar.action.CalendarAction.LoadEventSuggestionsSuccess
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.timeentry2.CalendarEvent
import app.timeentry2.ExternalCalendarEvent
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.Workspace
import com.weltera.api.exceptions.CallTimeoutException
import com.weltera.api.exceptions.OfflineException
import com.weltera.api.models.ApiCalendarEventDetailsSuggestion
import common.Identifier
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.withContext
import tj.a_2

class LoadEventSuggestionsEffect @AssistedInject constructor(
    private val dispatcherProvider: DispatcherProvider,
    private val externalCalendarsApiClient: CalendarsApi,
    @Assisted private val workspaces: Collection<Workspace>,
    @Assisted private val projects: Collection<Project>,
    @Assisted private val tags: Collection<Tag>,
    @Assisted private val tasks: Collection<Task>,
    @Assisted private val externalCalendarEvents: Map<ExternalCalendarEvent.ServerId, ExternalCalendarEvent>,
    @Assisted private val calendarEvent: CalendarEvent
) : Effect<CalendarAction> {

    /**
     * Dagger supplies the dispatcher and API client, while each caller passes the data snapshot
     * and the event for the new effect.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            workspaces: Collection<Workspace>,
            projects: Collection<Project>,
            tags: Collection<Tag>,
            tasks: Collection<Task>,
            externalCalendarEvents: Map<ExternalCalendarEvent.ServerId, ExternalCalendarEvent>,
            calendarEvent: CalendarEvent
        ): LoadEventSuggestionsEffect
    }

    override suspend fun execute(): CalendarAction? {
        // Only an event whose id is a server identifier present in externalCalendarEvents is
        // looked up; a local id or an unknown server id ends the effect with no action and sends
        // no request.
        val externalEvent = (calendarEvent.id as? Identifier.Server)?.let { externalCalendarEvents[it.value] } ?: return null

        return try {
            // A null reply returns null from execute itself, so it produces no action rather than
            // a failure.
            val eventSuggestionDto = withContext(dispatcherProvider.io) { externalCalendarsApiClient.fetchEventDetailsSuggestion(externalEvent) } ?: return null
            // The mapping runs after withContext returns, against the collections captured when
            // the effect was created, so later changes to that data are not seen.
            val calendarEventSuggestion = ApiCalendarEventDetailsSuggestion.toDomain(eventSuggestionDto, workspaces, projects, tags, tasks)
            LoadEventSuggestionsSuccess(
                calendarEvent = calendarEvent,
                calendarEventSuggestion = calendarEventSuggestion
            )
        } catch (error: OfflineException) {
            // Offline and timeout errors are caught before the general Exception branch, so they
            // become failures without the extra calls made there.
            LoadEventSuggestionsFailed(calendarEvent, error)
        } catch (e: CallTimeoutException) {
            LoadEventSuggestionsFailed(calendarEvent, e)
        } catch (e: Exception) {
            // Every other exception is first passed, after the label string, to the object read
            // from a_2.a, and then becomes the same failure action.
            val tree = a_2.a
            tree.m("LoadEventSuggestions")
            tree.c(e)
            LoadEventSuggestionsFailed(calendarEvent, e)
        }
    }
}
