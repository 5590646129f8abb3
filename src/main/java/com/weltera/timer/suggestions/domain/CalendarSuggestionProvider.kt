package com.weltera.timer.suggestions.domain

import com.weltera.komposable.scope.DispatcherProvider
import app.suggestions.EventProximityComparator
import app.suggestions.SuggestionItem
import app.suggestions.SuggestionsResult
import app.timeentry2.NativeCalendarEvent
import com.weltera.timer.di.MaxNumberOfCalendarSuggestions
import javax.inject.Inject
import kotlinx.coroutines.withContext
import time.TimeService
import java.time.Duration
import java.time.OffsetDateTime

class CalendarSuggestionProvider @Inject constructor(
    private val timeService: TimeService,
    private val dispatcherProvider: DispatcherProvider,
    /**
     * Only this many of the nearest events become suggestions.
     */
    @MaxNumberOfCalendarSuggestions private val maxResults: Int,
) : SuggestionProvider {

    private val pastWindow = Duration.ofHours(1)
    private val futureWindow = Duration.ofHours(1)

    override suspend fun getSuggestions(
        result: SuggestionsResult
    ): List<SuggestionItem> = withContext(dispatcherProvider.io) {
        val now = timeService.nowDateTime()
        // The window spans one hour each side of now, e.g. 09:00 to 11:00 at 10:00.
        val windowStart = now - pastWindow
        val windowEnd = now + futureWindow

        // Sorting by proximity before take means the closest event wins, whether past or upcoming.
        result.calendarEvents.values.asSequence()
            .filter { it.isSuggestable }
            .filter { it.isWithinSuggestionWindow(windowEnd, windowStart) }
            .sortedWith(EventProximityComparator(now))
            .map(CalendarEventToSuggestionMapper(result))
            .take(maxResults)
            .toList()
    }
}

/**
 * An event is offered only when it has a description to start a time entry with.
 */
private val NativeCalendarEvent.isSuggestable: Boolean
    get() = description.isNotBlank()

/**
 * The event starts inside the window, at either end included.
 */
private fun NativeCalendarEvent.isWithinSuggestionWindow(windowEnd: OffsetDateTime, windowStart: OffsetDateTime): Boolean =
    !startTime.isBefore(windowStart) && !startTime.isAfter(windowEnd)

/**
 * An event becomes a suggestion in the workspace the suggestions are made for.
 */
private class CalendarEventToSuggestionMapper(
    private val result: SuggestionsResult
) : (NativeCalendarEvent) -> SuggestionItem {
    override fun invoke(event: NativeCalendarEvent): SuggestionItem = SuggestionItem.Calendar(event, result.workspaceId)
}
