/*
 * Defines the closed set of actions for a calendar day view as one sealed class, so a `when` over
 * them can cover every case without an else branch. Subtypes with no payload are singleton
 * objects, and those carrying data are data classes compared by their fields.
 */
package com.weltera.calendar.calendarday.domain

import com.weltera.calendar.common.domain.CalendarItem
import com.weltera.common.feature.timeentry.TimeEntryAction
import com.weltera.common.feature.timeentry.TimeEntryActionHolder
import app.timeentry2.CalendarEvent
import com.weltera.models.domain.CalendarEventDetailsSuggestion
import java.time.OffsetDateTime

sealed class CalendarDayAction {
    /**
     * Wraps a TimeEntryAction and exposes it through TimeEntryActionHolder by overriding
     * timeEntryAction.
     */
    data class TimeEntryHandling(override val timeEntryAction: TimeEntryAction) : CalendarDayAction(), TimeEntryActionHolder
    object EmptySpaceTapped : CalendarDayAction()

    data class ItemTapped(val calendarItem: CalendarItem) : CalendarDayAction()

    /**
     * Success and failure both carry the CalendarEvent, so a result can be matched to the event it
     * was loaded for.
     */
    data class LoadEventSuggestionsSuccess(
        val calendarEvent: CalendarEvent,
        val calendarEventDetailsSuggestion: CalendarEventDetailsSuggestion
    ) : CalendarDayAction()

    data class LoadEventSuggestionsFailed(
        val calendarEvent: CalendarEvent,
        val throwable: Throwable
    ) : CalendarDayAction()

    /**
     * The span start and drag actions carry only an offset time, while CreateTimeEntryFromSpan
     * carries nothing.
     */
    data class CreateTimeEntryFromSpanStarted(val timeOffset: OffsetDateTime) : CalendarDayAction()
    data class CreateTimeEntryFromSpanDragged(val timeOffset: OffsetDateTime) : CalendarDayAction()
    object CreateTimeEntryFromSpan : CalendarDayAction()
    data class TimeEntryDragged(val startTime: OffsetDateTime) : CalendarDayAction()
    data class StartTimeDragged(val startTime: OffsetDateTime) : CalendarDayAction()
    data class StopTimeDragged(val stopTime: OffsetDateTime) : CalendarDayAction()

    object ViewAppeared : CalendarDayAction()

    object CalendarOnboardingHintDismissed : CalendarDayAction()
    object CalendarOnboardingHintWontBeDisplayed : CalendarDayAction()

    object OnViewReselected : CalendarDayAction()
    object OnViewScrolledToTop : CalendarDayAction()

    /**
     * The empty companion gives a receiver for extension members declared on
     * CalendarDayAction.Companion.
     */
    companion object
}
