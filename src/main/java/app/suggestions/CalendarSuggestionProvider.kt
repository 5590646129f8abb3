package app.suggestions

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.timer.suggestions.domain.SuggestionProvider
import kotlinx.coroutines.withContext
import time.TimeService
import java.time.Duration

class CalendarSuggestionProvider(
    private val timeService: TimeService,
    private val dispatcherProvider: DispatcherProvider,
) : SuggestionProvider {

    /**
     * Only the single nearest event becomes a suggestion.
     */
    private val maxResults = 1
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
