package com.weltera.calendar.di

import com.weltera.architecture.unwrap
import com.weltera.calendar.calendarday.domain.CalendarDayAction
import com.weltera.calendar.calendarday.domain.CalendarDayReducer
import com.weltera.calendar.calendarday.domain.CalendarDayState
import com.weltera.calendar.common.domain.CalendarAction
import com.weltera.calendar.common.domain.CalendarState
import com.weltera.calendar.torverio.domain.TorveRioReducer
import com.weltera.calendar.torverio.domain.TorveRioState
import com.weltera.calendar.contextualmenu.domain.ContextualMenuAction
import com.weltera.calendar.contextualmenu.domain.ContextualMenuReducer
import com.weltera.calendar.contextualmenu.domain.ContextualMenuState
import com.weltera.calendar.datepicker.domain.CalendarDatePickerReducer
import com.weltera.calendar.datepicker.domain.CalendarDatePickerState
import com.weltera.common.feature.timeentry.TimeEntryAction
import com.weltera.common.feature.timeentry.TimeEntryReducer
import com.weltera.common.feature.timeentry.TimeEntryState
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.combine
import com.weltera.komposable.extensions.decorateWith
import com.weltera.komposable.extensions.optionalPullback
import com.weltera.komposable.extensions.pullback

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Builds the calendar reducer from its feature reducers.
 */
@Module
internal object CalendarApplicationModule {
    /**
     * Singleton, so the whole calendar feature shares one composed reducer.
     */
    @Provides
    @Singleton
    internal fun calendarReducer(
        timeEntryReducer: TimeEntryReducer,
        calendarDayReducer: CalendarDayReducer,
        datePickerReducer: CalendarDatePickerReducer,
        contextualMenuReducer: ContextualMenuReducer,
        torveRioReducer: TorveRioReducer
    ): Reducer<CalendarState, CalendarAction> {
        // Each child works on its own slice of CalendarState and sees only the actions that
        // CalendarAction::unwrap gives it. Effects are wrapped back into the matching
        // CalendarAction case. Both the calendar day and the contextual menu slices include time
        // entries, so both decorated reducers can edit them.
        return combine(
            calendarDayReducer.decorateCalendarWith(timeEntryReducer).optionalPullback(
                toGlobalState = CalendarDayState.Companion::fromCalendarState,
                toLocalAction = CalendarAction::unwrap,
                fromLocalState = CalendarDayState.Companion::toCalendarState,
                toGlobalAction = CalendarAction::CalendarDay
            ),
            datePickerReducer.pullback(
                toGlobalState = CalendarDatePickerState.Companion::fromCalendarState,
                toLocalAction = CalendarAction::unwrap,
                fromLocalState = CalendarDatePickerState.Companion::toCalendarState,
                toGlobalAction = CalendarAction::DatePicker
            ),
            contextualMenuReducer.decorateMenuWith(timeEntryReducer).optionalPullback(
                toGlobalState = ContextualMenuState.Companion::fromCalendarState,
                toLocalAction = CalendarAction::unwrap,
                fromLocalState = ContextualMenuState.Companion::toCalendarState,
                toGlobalAction = CalendarAction::ContextualMenu
            ),
            torveRioReducer.optionalPullback(
                toGlobalState = TorveRioState.Companion::fromCalendarState,
                toLocalAction = CalendarAction::unwrap,
                fromLocalState = TorveRioState.Companion::toCalendarState,
                toGlobalAction = CalendarAction::TorveRio
            )
        )
    }

    /**
     * Lets ContextualMenuReducer also handle time entry actions. The menu state is narrowed to a
     * TimeEntryState, and only timeEntries, confirmableTimeEntryAction and pomodoroInfo are
     * written back. Time entry results reach the menu as ContextualMenuAction.TimeEntryHandling.
     */
    private fun ContextualMenuReducer.decorateMenuWith(timeEntryReducer: TimeEntryReducer) =
        decorateWith(
            timeEntryReducer,
            toSingleReducerState = {
                TimeEntryState(
                    it.timeEntries,
                    it.workspaces,
                    it.organizations,
                    it.confirmableTimeEntryAction,
                    it.pomodoroInfo
                )
            },
            toSingleReducerAction = TimeEntryAction.Companion::fromTimeEntryActionHolder,
            fromSingleReducerState = { globalState, localState ->
                globalState.copy(
                    timeEntries = localState.timeEntries,
                    confirmableTimeEntryAction = localState.confirmableTimeEntryAction,
                    pomodoroInfo = localState.pomodoroInfo
                )
            },
            toFirstReducerAction = ContextualMenuAction::TimeEntryHandling
        )

    /**
     * Same mapping as decorateMenuWith, for the calendar day feature. Workspaces and organizations
     * are passed in but never copied back, so TimeEntryReducer can only change time entries, the
     * confirmable action and pomodoro info. The two copies must change together if TimeEntryState
     * gains a field.
     */
    private fun CalendarDayReducer.decorateCalendarWith(timeEntryReducer: TimeEntryReducer) =
        decorateWith(
            timeEntryReducer,
            toSingleReducerState = {
                TimeEntryState(
                    it.timeEntries,
                    it.workspaces,
                    it.organizations,
                    it.confirmableTimeEntryAction,
                    it.pomodoroInfo
                )
            },
            toSingleReducerAction = TimeEntryAction.Companion::fromTimeEntryActionHolder,
            fromSingleReducerState = { globalState, localState ->
                globalState.copy(
                    timeEntries = localState.timeEntries,
                    confirmableTimeEntryAction = localState.confirmableTimeEntryAction,
                    pomodoroInfo = localState.pomodoroInfo
                )
            },
            toFirstReducerAction = CalendarDayAction::TimeEntryHandling
        )
}
