/*
 * Defines every event the calendar screen can send as one sealed hierarchy, so a `when` over it
 * can cover each case without an else branch. Events that carry no data are data objects, and
 * events that carry input are data classes.
 */
package app.calendar.action

import app.calendar.ColumnLayoutItem
import app.selection.SwipeDirection
import app.timeentry2.CalendarEvent
import app.timeentry2.CalendarEventSuggestion
import app.timeentry3.TimeEntryAction
import app.timeentry3.TimeEntryActionSource
import java.time.LocalDate
import java.time.OffsetDateTime

sealed class CalendarAction {

    data object ViewAppeared : CalendarAction()
    data object OnViewReselected : CalendarAction()

    /**
     * Both overrides return the same wrapped action, so a TimeEntryActionSource consumer gets the
     * inner TimeEntryAction whichever member it reads.
     */
    data class TimeEntryHandling(
            val timeEntryAction: TimeEntryAction
    ) : CalendarAction(), TimeEntryActionSource {
        override val currentAction get() = timeEntryAction
        override fun unwrap() = timeEntryAction
    }
    data object OnViewScrolledToTop : CalendarAction()

    data class ItemTapped(val calendarItem: ColumnLayoutItem) : CalendarAction()

    data class TimeEntryDragged(val startTime: OffsetDateTime) : CalendarAction()

    data class StartTimeDragged(val startTime: OffsetDateTime) : CalendarAction()
    data class StopTimeDragged(val stopTime: OffsetDateTime) : CalendarAction()

    data class DaySelected(val day: LocalDate) : CalendarAction()

    /**
     * Unlike WeekStripeSwiped, the direction here is nullable, so handlers must cope with a swipe
     * that has no direction.
     */
    data class DaySwiped(val direction: SwipeDirection?) : CalendarAction()

    data object CreateTimeEntryFromSpan : CalendarAction()
    data object OpenSettingsButtonTapped : CalendarAction()
    data object EmptySpaceTapped : CalendarAction()

    /**
     * Started and Dragged carry the time offset at each stage of drawing a new span, while
     * CreateTimeEntryFromSpan itself carries no time.
     */
    data class CreateTimeEntryFromSpanStarted(val timeOffset: OffsetDateTime) : CalendarAction()
    data class CreateTimeEntryFromSpanDragged(val timeOffset: OffsetDateTime) : CalendarAction()

    data class WeekStripeSwiped(val direction: SwipeDirection) : CalendarAction()

    data object OnboardingHintDismissed : CalendarAction()
    data object OnboardingHintWontBeDisplayed : CalendarAction()

    /**
     * Success and failure both keep the CalendarEvent that the load was for, so each result can be
     * matched back to its event.
     */
    data class LoadEventSuggestionsSuccess(
            val calendarEvent: CalendarEvent,
            val calendarEventDetailsSuggestion: CalendarEventSuggestion) : CalendarAction()
    data class LoadEventSuggestionsFailed(
            val calendarEvent: CalendarEvent,
            val throwable: Throwable) : CalendarAction()
}
