/*
 * Reduces calendar screen actions by mutating the shared CalendarState store and returning any
 * effects to run next. Tapping an item opens a contextual menu on the back stack, and for calendar
 * events it also returns an effect that loads suggestions, whose success is stored back in local
 * state. Dragging on empty space builds a placeholder span that CreateTimeEntryFromSpan turns into
 * a StartEdit destination. Dragging a selected entry rewrites the selection on the back stack
 * through updateTimeEntry, then loadEventSuggestions emits the edit as a TimeEntryHandling effect.
 * Date navigation is clamped to a window around today taken from visibleDateRange.
 */
package app.calendar.action

import app.calendar.CalendarState
import app.calendar.asCalendarEvent
import app.calendar.asTimeEntry
import app.calendar.toCalendarItem
import app.destination.Destination
import app.selection.SwipeDirection
import com.weltera.calendar.calendarday.domain.CheckCalendarOnboardingOnViewAppearedEffect
import com.weltera.calendar.contextualmenu.domain.LoadEventSuggestionsEffect
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Mutable as Store
import com.weltera.komposable.extensions.effectOf
import app.timeentry2.EditableTimeEntry
import app.timeentry2.EntityType
import app.timeentry2.Selection
import app.timeentry2.TimeEntry
import app.timeentry3.TimeEntryAction
import app.timeentry4.isRunningOrUnmeasured
import app.timeentry4.requireNotRunning
import com.weltera.architecture.extensions.toEffect
import com.weltera.common.feature.timeentry.exceptions.TimeEntryDoesNotExistException
import com.weltera.common.feature.timeentry.exceptions.TimeEntryShouldNotBeNewException
import com.weltera.repository.exceptions.StartTimeShouldNotBeNullException
import java.time.Duration
import java.time.LocalDate
import java.time.OffsetDateTime
import javax.inject.Inject
import loadable.Loadable
import time.TimeService

/**
 * The time service supplies today for the date window and for tab reselection, and the two
 * factories build the onboarding and suggestion effects.
 */
public class CalendarReducer @Inject constructor(
    public val timeService: TimeService,
    public val checkCalendarOnboardingOnViewAppearedEffect: CheckCalendarOnboardingOnViewAppearedEffect.Factory,
    public val loadEventSuggestionsEffectFactory: LoadEventSuggestionsEffect.Factory,
) : Reducer<CalendarState, CalendarAction> {
    /**
     * Branches are checked top to bottom, so the catch-all navigation branch only sees actions
     * that no earlier branch took, and the final else only sees the two onboarding hint actions.
     */
    public override fun reduce(state: Store<CalendarState>, action: CalendarAction): List<Effect<CalendarAction>> {
        return when {
            action is CalendarAction.ItemTapped -> {
                val calendarItem: Selection = action.calendarItem.toCalendarItem()
                // Placeholder items open nothing and leave the state unchanged.
                if (calendarItem is Selection.Placeholder) {
                    emptyList()
                } else {
                    // Every earlier contextual menu is removed before the new one is pushed, so
                    // after this step the back stack holds exactly one contextual menu.
                    state.mutate { copy(backStack = backStack.withoutSelection() + Destination.ContextualMenu(calendarItem)) }
                    // The state is read after the mutation, so the effect is built from the
                    // updated back stack as well as the loaded entities.
                    val calendarState: CalendarState = state.currentState()
                    // Suggestions are loaded only for calendar events, built from the workspaces,
                    // projects, tags, tasks and external events in the state.
                    if (calendarItem is Selection.SelectedCalendarEvent) {
                        effectOf(
                            loadEventSuggestionsEffectFactory.create(
                                calendarState.workspaces.values,
                                calendarState.projects.values,
                                calendarState.tags.values,
                                calendarState.tasks.values,
                                calendarState.externalCalendarEvents,
                                calendarItem.asTimeEntry()
                            )
                        )
                    } else {
                        emptyList()
                    }
                }
            }
            // The loaded suggestions are added paired with the event they were loaded for; a
            // failure, handled by the next branch, leaves the state unchanged and no suggestions
            // are stored.
            action is CalendarAction.LoadEventSuggestionsSuccess -> {
                state.mutate {
                    copy(localState = localState.copy(
                        eventDetailsSuggestions = localState.eventDetailsSuggestions + (action.calendarEvent to action.calendarEventDetailsSuggestion)
                    ))
                }
                emptyList()
            }
            action is CalendarAction.LoadEventSuggestionsFailed -> {
                emptyList()
            }
            action is CalendarAction.CreateTimeEntryFromSpanStarted -> {
                // The drag begins with an empty span at the touched time.
                val time = action.timeOffset
                // All five times begin equal, so a span that is never dragged has zero length.
                state.mutate {
                    copy(localState = localState.copy(
                        placeholderState = DragToCreateTimeEntryState(time, time, time, time, time)
                    ))
                }
                emptyList()
            }
            action is CalendarAction.CreateTimeEntryFromSpanDragged -> {
                // The span runs from the first touched time to the dragged time, whichever way the
                // drag goes.
                state.mutate {
                    // A drag update that arrives with no started span is ignored.
                    val span = localState.placeholderState ?: return@mutate this
                    val first = span.firstTimeForCreatingFromSpan
                    val dragged = action.timeOffset
                    // Example: a first touch at 10:00 dragged to 9:15 gives start 9:15 and end
                    // 10:00, while a drag to 10:45 gives 10:00 to 10:45; the first touched time
                    // itself never changes, so it stays the anchor.
                    val start = if (dragged.isBefore(first)) dragged else first
                    val end = if (dragged.isBefore(first)) first else dragged
                    copy(localState = localState.copy(
                        placeholderState = span.copy(
                            startTimeForCreatingFromSpan = start,
                            endTimeForCreatingFromSpan = end,
                            uiStartTime = start,
                            uiEndTime = end
                        )
                    ))
                }
                emptyList()
            }
            action == CalendarAction.CreateTimeEntryFromSpan -> {
                state.mutate {
                    // Without a span there is nothing to create and the state stays as it is.
                    val span = localState.placeholderState ?: return@mutate this
                    // When the user is not loaded or has no default workspace, the span is
                    // discarded without opening an editor. Otherwise the duration is the span
                    // length: a span from 9:15 to 10:00 yields a 45-minute entry starting at 9:15.
                    val workspaceId = (user as? Loadable.Loaded)?.value?.defaultWorkspaceId
                        ?: return@mutate copy(localState = localState.copy(placeholderState = null))
                    // Opens StartEdit for a regular entry over the span, then clears the span so
                    // the same drag cannot open a second editor.
                    copy(
                        backStack = backStack + Destination.StartEdit(
                            EditableTimeEntry(
                                workspaceId = workspaceId,
                                startTime = span.startTimeForCreatingFromSpan,
                                duration = Duration.between(span.startTimeForCreatingFromSpan, span.endTimeForCreatingFromSpan),
                                type = EntityType.RegularTimeEntry
                            ),
                            false
                        ),
                        localState = localState.copy(placeholderState = null)
                    )
                }
                emptyList()
            }
            action is CalendarAction.TimeEntryDragged -> {
                // The whole entry moves: its start changes and its duration stays.
                loadEventSuggestions(state, updateTimeEntry(state) { it.copy(startTime = action.startTime) })
            }
            action is CalendarAction.StartTimeDragged -> {
                // The new entry is computed by EventTimeUpdateLambda, built from this reducer and
                // the action, then passed through the same update-and-emit path as the other
                // drags.
                loadEventSuggestions(state, updateTimeEntry(state, EventTimeUpdateLambda(this, action)))
            }
            action is CalendarAction.StopTimeDragged -> {
                // updateTimeEntry throws for a running or unmeasured selection before dragStopTime
                // is ever reached.
                loadEventSuggestions(state, updateTimeEntry(state) { timeEntry -> dragStopTime(timeEntry, action.stopTime) })
            }
            // The edit emitted by loadEventSuggestions comes back as this action and changes
            // nothing in this reducer.
            action is CalendarAction.TimeEntryHandling -> {
                emptyList()
            }
            action == CalendarAction.EmptySpaceTapped -> {
                // Tapping empty space drops the selection and any drag-to-create span.
                state.mutate {
                    copy(
                        backStack = backStack.withoutSelection(),
                        localState = localState.copy(placeholderState = null)
                    )
                }
                emptyList()
            }
            action == CalendarAction.ViewAppeared -> {
                // The effect receives a snapshot of the current state; this branch makes no state
                // change itself.
                effectOf(checkCalendarOnboardingOnViewAppearedEffect.create(state.currentState()))
            }
            // Every remaining action except the two onboarding hint actions lands here; an action
            // that none of the inner branches matches changes nothing.
            action != CalendarAction.OnboardingHintWontBeDisplayed && action != CalendarAction.OnboardingHintDismissed -> {
                if (action == CalendarAction.OnViewReselected) {
                    // Reselecting the tab goes back to today and scrolls to the top.
                    val today = timeService.nowDateTime().toLocalDate()
                    // shouldScrollToTop stays true until OnViewScrolledToTop clears it.
                    state.mutate { copy(selectedDate = today, localState = localState.copy(shouldScrollToTop = true)) }
                } else if (action == CalendarAction.OnViewScrolledToTop) {
                    state.mutate { copy(localState = localState.copy(shouldScrollToTop = false)) }
                } else if (action is CalendarAction.DaySelected) {
                    // A day outside the window is ignored rather than clamped.
                    if (isInVisibleRange(action.day)) {
                        state.mutate { copy(selectedDate = action.day) }
                    }
                } else if (action is CalendarAction.DaySwiped) {
                    // Swiping left shows the next day, swiping right the previous one, only inside
                    // the visible range.
                    val dayOffset = when (action.direction) {
                        SwipeDirection.Left -> 1L
                        SwipeDirection.Right -> -1L
                        // A swipe with no direction gives an offset of 0, which the check below
                        // treats as no change.
                        null -> 0L
                    }
                    val newSelectedDate: LocalDate = state.currentState().selectedDate.plusDays(dayOffset)
                    // Example: with the selected date at today plus 56 days, a left swipe gives
                    // plus 57, which is outside the window, so the date stays where it was.
                    if (dayOffset != 0L && isInVisibleRange(newSelectedDate)) {
                        state.mutate { copy(selectedDate = newSelectedDate) }
                    }
                } else if (action is CalendarAction.WeekStripeSwiped) {
                    // Paging moves by a whole week; a step that would leave the visible range lands
                    // on the range boundary instead.
                    val (rangeStart, rangeEnd) = visibleDateRange()
                    val newSelectedDate = when (action.direction) {
                        // Example: with the selected date at today plus 52 days, a left page gives
                        // plus 59, which is past the end, so the date becomes today plus 56; a
                        // right page from plus 52 gives plus 45, unchanged.
                        SwipeDirection.Left -> state.currentState().selectedDate.plusDays(7).let { if (it.isAfter(rangeEnd)) rangeEnd else it }
                        SwipeDirection.Right -> state.currentState().selectedDate.minusDays(7).let { if (it.isBefore(rangeStart)) rangeStart else it }
                    }
                    state.mutate { copy(selectedDate = newSelectedDate) }
                } else if (action == CalendarAction.OpenSettingsButtonTapped) {
                    // The settings destination is appended without checking what is already on the
                    // stack.
                    state.mutate { copy(backStack = backStack + Destination.CalendarSettings) }
                }
                // None of these navigation actions produce effects.
                emptyList()
            }
            else -> {
                // Once the onboarding hint is gone, the connect-calendars screen is offered to a
                // user who has neither granted calendar access nor visited it before. It is pushed
                // only when it is not already on top.
                state.mutate {
                    // Returning this leaves the store unchanged; the top-of-stack check keeps a
                    // repeated hint action from pushing a second copy.
                    if (calendarPermissionWasGranted || torveRioWasVisitedBefore || backStack.lastOrNull() == Destination.TorveRio) {
                        this
                    } else {
                        copy(backStack = backStack + Destination.TorveRio)
                    }
                }
                emptyList()
            }
        }
    }

    // Dates more than eight weeks before or after today are outside the calendar.
    public fun visibleDateRange(): Pair<LocalDate, LocalDate> {
        // The clock is read on every call, so the window moves with the current date.
        val currentDateTime: OffsetDateTime = this.timeService.nowDateTime()
        val currentDate: LocalDate = currentDateTime.toLocalDate()
        // 8 * 7 gives 56 days on each side, so the window spans 113 days including today.
        val startDate: LocalDate = currentDate.minusDays(8 * 7L)
        val endDate: LocalDate = currentDate.plusDays(8 * 7L)
        return startDate to endDate
    }

    private fun isInVisibleRange(date: LocalDate): Boolean {
        val (startDate, endDate) = visibleDateRange()
        // Both ends are inclusive, so today minus 56 days and today plus 56 days are both in
        // range.
        return !date.isBefore(startDate) && !date.isAfter(endDate)
    }

    /**
     * Only stopped entries can be resized by their stop time; a running entry fails here. A stop
     * time dragged before the start is ignored and the entry is returned unchanged.
     */
    private fun dragStopTime(timeEntry: EditableTimeEntry, stopTime: OffsetDateTime): EditableTimeEntry {
        timeEntry.requireNotRunning()
        // An entry with no start time is also returned unchanged.
        val startTime = timeEntry.startTime ?: return timeEntry
        return if (stopTime.isBefore(startTime)) {
            timeEntry
        } else {
            // Example: a start at 9:00 and a stop at 10:30 give 90 minutes; a stop equal to the
            // start gives a zero duration.
            timeEntry.copy(duration = Duration.between(startTime, stopTime))
        }
    }

    /**
     * These helpers need no reducer instance. hasNewTimeEntry is true when the last contextual
     * menu with a non-null parameter carries a Selection.
     */
    public companion object {
        /**
         * The selection is held by the contextual menu destination on the back stack; this drops
         * it, keeping every other destination.
         */
        public fun hasNewTimeEntry(destinations: List<Destination>): Boolean =
            (destinations.filterIsInstance<Destination.ContextualMenu>().mapNotNull { it.parameter }.lastOrNull() as? Selection) != null

        /**
         * Every contextual menu is removed wherever it sits, and the other destinations keep their
         * order.
         */
        private fun List<Destination>.withoutSelection(): List<Destination> =
            filterNot { it is Destination.ContextualMenu }

        /**
         * Applies a reducer to the last selected entry in the back stack, stores the result and
         * returns it.
         */
        public fun updateTimeEntry(state: Store<CalendarState>,
                action: (EditableTimeEntry) -> EditableTimeEntry): EditableTimeEntry {
            // The most recent contextual menu is taken as the entry being dragged; its parameter
            // is later matched by equality to find which destinations to replace.
            val selection: Selection? = state.currentState().backStack
                .filterIsInstance<Destination.ContextualMenu>()
                .lastOrNull()?.parameter
            val editableTimeEntry: EditableTimeEntry = selection.asCalendarEvent()
            // Running or unmeasured entries cannot be dragged, and the exception is thrown before
            // any state change.
            if (editableTimeEntry.isRunningOrUnmeasured) {
                throw TimeEntryShouldNotBeNewException()
            }
            val newCalendarEvent: EditableTimeEntry = action(editableTimeEntry)
            // Every contextual menu holding the old selection is replaced, and the replacement is
            // always a SelectedTimeEntry, even when the old selection was a calendar event.
            state.mutate {
                copy(backStack = backStack.map { destination ->
                    if (destination is Destination.ContextualMenu && destination.parameter == selection) {
                        Destination.ContextualMenu(Selection.SelectedTimeEntry(newCalendarEvent))
                    } else {
                        destination
                    }
                })
            }
            // Callers use the returned entry to build the follow-up edit.
            return newCalendarEvent
        }

        public fun loadEventSuggestions(state: Store<CalendarState>,
                updatedEntry: EditableTimeEntry): List<Effect<CalendarAction>> {
            // The stored entry is looked up by the first id of the updated one, and a missing
            // entry throws TimeEntryDoesNotExistException.
            val timeEntry: TimeEntry = state.currentState().timeEntries[updatedEntry.ids.first()] ?: throw TimeEntryDoesNotExistException()
            val newStartTime: OffsetDateTime = updatedEntry.startTime ?: throw StartTimeShouldNotBeNullException()
            // Only the start time and duration come from the dragged entry; every other field
            // keeps its stored value.
            val newTimeEntry: TimeEntry = timeEntry.copy(startTime = newStartTime, duration = updatedEntry.duration)
            val newTimeEntryAction = TimeEntryAction.EditTimeEntry(timeEntry = newTimeEntry)
            // The edit is returned as a single effect that wraps a TimeEntryHandling action.
            return effectOf(CalendarAction.TimeEntryHandling(newTimeEntryAction).toEffect())
        }
    }
}
