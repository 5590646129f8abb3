/*
 * Fetches a details suggestion for one calendar event from the external calendars API and turns it
 * into a calendar action. The event is first matched to a known external event by server id. The
 * API call then runs on the IO dispatcher, and its result is mapped to domain objects using the
 * workspaces, projects, tags and tasks supplied through the assisted factory.
 */
package com.weltera.calendar.contextualmenu.domain

import com.weltera.api.clients.externalCalendars.ExternalCalendarsApiClient
import com.weltera.api.exceptions.CallTimeoutException
import com.weltera.api.exceptions.OfflineException
import com.weltera.api.models.ApiCalendarEventDetailsSuggestion
import app.calendar.action.CalendarAction
import com.weltera.common.Either
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import app.timeentry2.CalendarEvent
import app.timeentry2.ExternalCalendarEvent
import app.timeentry2.ExternalCalendarEvent.ServerId
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.Workspace
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.withContext
import timber.log.Timber

class LoadEventSuggestionsEffect @AssistedInject constructor(
    private val dispatcherProvider: DispatcherProvider,
    private val externalCalendarsApiClient: ExternalCalendarsApiClient,
    @Assisted private val workspaces: Collection<Workspace>,
    @Assisted private val projects: Collection<Project>,
    @Assisted private val tags: Collection<Tag>,
    @Assisted private val tasks: Collection<Task>,
    @Assisted private val externalCalendarEvents: Map<ServerId, ExternalCalendarEvent>,
    @Assisted private val calendarEvent: CalendarEvent
) : Effect<CalendarAction> {
    override suspend fun execute(): CalendarAction? {
        // If the event has no matching external event, execute returns null and makes no API call.
        return calendarEvent.toExternalCalendarEventOrNull(externalCalendarEvents)
            ?.let { externalCalendarEvent ->
                try {
                    // A null suggestion makes the whole execute function return null, not just the
                    // withContext block, so neither a success nor a failure action is emitted.
                    val suggestion = withContext(dispatcherProvider.io) {
                        externalCalendarsApiClient.detailsSuggestion(externalCalendarEvent)
                    } ?: return null

                    CalendarAction.LoadEventSuggestionsSuccess(
                        calendarEvent,
                        ApiCalendarEventDetailsSuggestion.DomainMapper.toDomain(suggestion, workspaces, projects, tags, tasks)
                    )
                } catch (e: Exception) {
                    // Offline and timeout errors skip logging, but every caught exception still
                    // produces a failed action.
                    if (e !is OfflineException && e !is CallTimeoutException) {
                        Timber.tag("LoadEventSuggestions")
                            .e(e)
                    }
                    CalendarAction.LoadEventSuggestionsFailed(calendarEvent, e)
                }
            }
    }

    private fun CalendarEvent.toExternalCalendarEventOrNull(
        externalCalendarEvents: Map<ServerId, ExternalCalendarEvent>
    ): ExternalCalendarEvent? {
        val id = this.id
        // The result is null when the id is a Left, or when it is a Right whose server id is
        // absent from the map.
        return if (id is Either.Right) externalCalendarEvents[id.value] else null
    }

    @AssistedFactory
    interface Factory {
        fun create(
            workspaces: Collection<Workspace>,
            projects: Collection<Project>,
            tags: Collection<Tag>,
            tasks: Collection<Task>,
            externalCalendarEvents: Map<ServerId, ExternalCalendarEvent>,
            calendarEvent: CalendarEvent
        ): LoadEventSuggestionsEffect
    }
}
