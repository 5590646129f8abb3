package app.calendar.action

import app.autocomplete.StateMutator
import app.bottomsheet.BottomSheetSwitchLambda
import app.calendar.asCalendarEvent
import app.calendar.asTimeEntry
import app.calendar.toCalendarItem
import app.project.effects.ActionReducer
import app.project.effects.StateReducer
import app.project.ui.ColorPickerLambda
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Mutable as Store
import app.settings.CalendarStateLambda
import app.settings.EventReducer
import app.settings.ProjectReducer
import app.settings.WorkspaceReducer
import app.timeentry2.CalendarEvent
import app.timeentry2.EditableTimeEntry
import app.timeentry2.Project
import app.timeentry2.Selection
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.Workspace
import app.timeentry3.TimeEntryAction
import app.timeentry4.isRunningOrUnmeasured
import app.timer.ui.GradientLambda
import app.timer.ui.ListenerLambda
import app.timer.ui.TimeEntryLambda
import calendar2.LoadEventSuggestionsEffect
import com.weltera.common.feature.timeentry.exceptions.TimeEntryDoesNotExistException
import com.weltera.common.feature.timeentry.exceptions.TimeEntryShouldNotBeNewException
import com.weltera.repository.exceptions.StartTimeShouldNotBeNullException
import dates.DateRange
import dates.DateRangeHelper
import dragging.TimeEntryDraggedLambda
import effects.EffectFactory
import gestures.EmptySpaceMutator
import java.time.LocalDate
import java.time.OffsetDateTime
import lists.ListBuilder
import app.destination.Destination
import navigation.ItemDestination
import store.EffectRunner
import time.TimeService

public class CalendarReducer(
    public val timeService: TimeService,
    public val checkCalendarOnboardingOnViewAppearedEffect: CheckCalendarOnboardingEffect.Dependencies,
    public val loadEventSuggestionsEffectFactory: LoadEventSuggestionsEffect.Factory,
) : Reducer<DatePickerState> {
    /**
     * Every branch returns a list of effects, often empty, after any state change.
     */
    public override fun reduce(state: Store<DatePickerState>, action: Any?): List<Effect<Any>> {
        val `action`: CalendarAction = (action as CalendarAction)
        @Suppress("UNCHECKED_CAST")
        return when {
            `action` is CalendarAction.ItemTapped -> {
                val calendarItem: Selection = toCalendarItem(`action`.calendarItem)
                // Tapping a placeholder changes nothing and loads no suggestions.
                if (calendarItem is Selection.Placeholder) {
                    emptyList<Effect<Any>>()
                } else {
                    // The selection is stored first so the state read next already includes it.
                    state.update(mutateState = DurationInputLambda(`v` = calendarItem, kind = 0, context = this))
                    val datePickerState: DatePickerState = (state.getState.invoke() as DatePickerState)
                    // Suggestions are loaded only for calendar events, built from the workspaces,
                    // projects, tags, tasks and earlier events in the state.
                    if (calendarItem is Selection.SelectedCalendarEvent) {
                        val accountWorkspaces: Collection<Workspace> = datePickerState.workspaces.values
                        val workspaceProjects: Collection<Project> = datePickerState.projects.values
                        val workspaceClients: Collection<Tag> = datePickerState.tags.values
                        val workspaceTasks: Collection<Task> = datePickerState.tasks.values
                        val previousEvents: List<CalendarEvent> = (datePickerState.calendarEvents as List<CalendarEvent>)
                        ListBuilder.listOfEffect(this.loadEventSuggestionsEffectFactory.create(accountWorkspaces = accountWorkspaces, workspaceProjects = workspaceProjects, workspaceClients = workspaceClients, workspaceTasks = workspaceTasks, previousEvents = previousEvents, timeEntry = calendarItem.asTimeEntry()))
                    } else {
                        emptyList<Effect<Any>>()
                    }
                }
            }
            `action` is CalendarAction.LoadEventSuggestionsSuccess -> {
                EffectRunner.mutate(state, EventReducer(kind = 3, context = action))
                emptyList<Effect<Any>>()
            }
            `action` is CalendarAction.LoadEventSuggestionsFailed -> {
                emptyList<Effect<Any>>()
            }
            `action` is CalendarAction.CreateTimeEntryFromSpanStarted -> {
                EffectRunner.mutate(state, ProjectReducer(kind = 3, context = action))
                emptyList<Effect<Any>>()
            }
            `action` is CalendarAction.CreateTimeEntryFromSpanDragged -> {
                EffectRunner.mutate(state, StateMutator(kind = 2, context = action))
                emptyList<Effect<Any>>()
            }
            `action` == CalendarAction.CreateTimeEntryFromSpan -> {
                EffectRunner.mutate(state, TimeEntryLambda(5))
                emptyList<Effect<Any>>()
            }
            // The three drag actions share one path: edit the selected entry, then emit an edit
            // action built from the result.
            `action` is CalendarAction.TimeEntryDragged -> {
                val reduce: Function1<EditableTimeEntry, Any?> = TimeEntryDraggedLambda(kind = 4, context = action)
                loadEventSuggestions(state, updateTimeEntry(state, reduce))
            }
            `action` is CalendarAction.StartTimeDragged -> {
                val reduce: Function1<EditableTimeEntry, Any?> = EventTimeUpdateLambda(context = this, kind = 0, extra = action)
                loadEventSuggestions(state, updateTimeEntry(state, reduce))
            }
            `action` is CalendarAction.StopTimeDragged -> {
                val reduce: Function1<EditableTimeEntry, Any?> = ReducerLambda(context = this, kind = 0, extra = action)
                loadEventSuggestions(state, updateTimeEntry(state, reduce))
            }
            // The wrapped edit action is emitted for another reducer; this one leaves state alone.
            `action` is CalendarAction.TimeEntryHandling -> {
                emptyList<Effect<Any>>()
            }
            `action` == CalendarAction.EmptySpaceTapped -> {
                EffectRunner.mutate(state, EmptySpaceMutator(kind = 1, context = this))
                emptyList<Effect<Any>>()
            }
            // Onboarding is checked against the state as it is when the view appears.
            `action` == CalendarAction.ViewAppeared -> {
                ListBuilder.listOfEffect(checkCalendarOnboardingOnViewAppearedEffect.create(calendarDayState = state.getState.invoke() as DatePickerState))
            }
            // Both onboarding-hint actions fall through to the last branch; every other action not
            // matched above is handled here.
            `action` != CalendarAction.OnboardingHintWontBeDisplayed && `action` != CalendarAction.OnboardingHintDismissed -> {
                if (`action` == CalendarAction.OnViewReselected) {
                    EffectRunner.mutate(state, CalendarStateLambda(kind = 3, context = this))
                } else {
                    if (`action` == CalendarAction.OnViewScrolledToTop) {
                        EffectRunner.mutate(state, WorkspaceReducer(kind = 3))
                    } else {
                        if (`action` is CalendarAction.DaySelected) {
                            // Days outside the visible range are ignored rather than selected.
                            if (DateRangeHelper.contains(visibleDateRange(), `action`.day)) {
                                EffectRunner.mutate(state, ActionReducer(kind = 1, context = action))
                            }
                        } else {
                            if (`action` is CalendarAction.DaySwiped) {
                                val direction: DateRange = visibleDateRange()
                                val selectedDate: LocalDate = (state.getState.invoke() as DatePickerState).selectedDate
                                // A swipe always moves one day forward, whatever direction the
                                // swipe had, and only inside the visible range.
                                val newSelectedDate: LocalDate = selectedDate.plusDays(1)
                                if (DateRangeHelper.contains(direction, newSelectedDate)) {
                                    EffectRunner.mutate(state, BottomSheetSwitchLambda(kind = 5, context = newSelectedDate))
                                }
                            } else {
                                if (`action` is CalendarAction.WeekStripeSwiped) {
                                    EffectRunner.mutate(state, StateReducer(direction = `action`.direction, kind = 3, context = this))
                                } else {
                                    if (`action` == CalendarAction.OpenSettingsButtonTapped) {
                                        EffectRunner.mutate(state, GradientLambda(3))
                                    }
                                }
                            }
                        }
                    }
                }
                emptyList<Effect<Any>>()
            }
            else -> {
                EffectRunner.mutate(state, ListenerLambda(kind = 1, context = this))
                emptyList<Effect<Any>>()
            }
        } as List<Effect<Any>>
    }

    // Dates more than eight weeks before or after today are outside the calendar.
    public fun visibleDateRange(): DateRange {
        val currentDateTime: OffsetDateTime = this.timeService.nowDateTime()
        val currentDate: LocalDate = currentDateTime.toLocalDate()
        val startDate: LocalDate = currentDate.minusDays(8 * 7L)
        val endDate: LocalDate = currentDate.plusDays(8 * 7L)
        return EffectFactory.rangeOf(startDate, endDate)
    }

    public companion object {
        /**
         * True when the last destination carrying a selection exists; other destinations are
         * skipped.
         */
        public fun hasNewTimeEntry(destinations: List<Destination<*>>): Boolean =
            (destinations.mapNotNull { destination -> if (destination is ItemDestination<*> && destination.item is Selection) destination.item else null }.lastOrNull() as? Selection) != null

        /**
         * Applies a reducer to the last selected entry in the destinations, stores the result and
         * returns it.
         */
        public fun updateTimeEntry(state: Store<DatePickerState>,
                action: Function1<EditableTimeEntry, Any?>): EditableTimeEntry {
            val selection: Selection? = state.getState.invoke().destinations.mapNotNull { destination -> if (destination is ItemDestination<*> && destination.item is Selection) destination.item else null }.lastOrNull() as? Selection
            val editableTimeEntry: EditableTimeEntry = selection.asCalendarEvent()
            // Running or unmeasured entries can't be edited by dragging and raise an exception.
            if (editableTimeEntry.isRunningOrUnmeasured) {
                throw TimeEntryShouldNotBeNewException()
            }
            val newCalendarEvent: EditableTimeEntry = action.invoke(editableTimeEntry) as EditableTimeEntry
            // The state update runs after the reducer so a throw inside it leaves state untouched.
            state.update(mutateState = ColorPickerLambda(`v` = selection, kind = 2, context = newCalendarEvent))
            return newCalendarEvent
        }

        /**
         * Builds an edit action from the stored entry with only the new start time and duration
         * applied.
         */
        public fun loadEventSuggestions(state: Store<DatePickerState>,
                updatedEntry: EditableTimeEntry): List<Effect<Any>> {
            // The first id stands for the entry; if the state doesn't hold it, an exception is
            // raised.
            val timeEntry: TimeEntry = (state.getState.invoke() as DatePickerState).timeEntries[updatedEntry.ids.first()] ?: throw TimeEntryDoesNotExistException()
            // An entry without a start time can't be saved and raises an exception.
            val newStartTime: OffsetDateTime = updatedEntry.startTime ?: throw StartTimeShouldNotBeNullException()
            val newTimeEntry: TimeEntry = timeEntry.copy(startTime = newStartTime, duration = updatedEntry.duration)
            val newTimeEntryAction: TimeEntryAction.EditTimeEntry = TimeEntryAction.EditTimeEntry(timeEntry = newTimeEntry)
            return ListBuilder.listOfEffect(EffectFactory.effectOf(CalendarAction.TimeEntryHandling(newTimeEntryAction)))
        }
    }
}
