package app.timeentry2

import java.time.Duration
import java.time.OffsetDateTime

/**
 * What is currently selected: a time entry, calendar event, fitness entry or placeholder.
 */
sealed class Selection {
    data class SelectedTimeEntry(val editableTimeEntry: EditableTimeEntry) : Selection()
    data class SelectedCalendarEvent(val calendarEvent: CalendarEvent) : Selection()
    data class SelectedFitnessEntry(val fitnessEntry: FitnessEntry) : Selection()
    /**
     * Selection for an empty slot, where the shown start and length can differ from the actual
     * ones.
     */
    data class Placeholder(
        /** The time to place the placeholder at in the UI */
        val uiStartTime: OffsetDateTime,
        /** The duration of the placeholder in the UI */
        val uiDuration: Duration,
        /** The time this card 'follows'. */
        val baseTime: OffsetDateTime,
        val actualStartTime: OffsetDateTime,
        val actualDuration: Duration,
    ) : Selection()
}
