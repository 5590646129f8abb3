package com.weltera.calendar.di

import app.calendar.CalendarState
import app.calendar.UiAction
import app.calendar.action.CalendarAction
import app.calendar.action.CalendarReducer as CalendarDayReducer
import app.calendar.action.CalendarReducer as CalendarDatePickerReducer
import calendar.connect.TorveRioReducer
import calendar.connect.TorveRioState
import calendar2.ContextualAction
import calendar2.ContextualMenuReducer
import calendar2.ContextualMenuState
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
    @JvmName("calendarReducer\$calendar_release")
    internal fun calendarReducer(
        timeEntryReducer: TimeEntryReducer,
        calendarDayReducer: CalendarDayReducer,
        datePickerReducer: CalendarDatePickerReducer,
        contextualMenuReducer: ContextualMenuReducer,
        torveRioReducer: TorveRioReducer
    ): Reducer<CalendarState, UiAction> {
        // Each child works on its own slice of CalendarState and sees only the actions that
        // its UiAction case wraps. Effects are wrapped back into the matching UiAction case. The
        // calendar day and the contextual menu slices include time
        // entries, so both decorated reducers can edit them.
        // The calendar day and the date picker work on the whole calendar state; the
        // date picker's actions are calendar day actions, reduced by the calendar reducer that
        // holds the date picker's rules, and only they reach the date picker's pullback. The
        // contextual menu and the connect-calendars screen work on their own slices, which exist
        // only while a single item is selected and once the user is loaded.
        return combine(
            calendarDayReducer.decorateCalendarWith(timeEntryReducer).pullback(
                toGlobalState = { it },
                toLocalAction = { (it as? UiAction.CalendarDay)?.action?.takeUnless { action -> action.isDatePickerAction() } },
                fromLocalState = { _, local -> local },
                toGlobalAction = UiAction::CalendarDay
            ),
            datePickerReducer.pullback(
                toGlobalState = { it },
                toLocalAction = { (it as? UiAction.CalendarDay)?.action?.takeIf { action -> action.isDatePickerAction() } },
                fromLocalState = { _, local -> local },
                toGlobalAction = UiAction::CalendarDay
            ),
            contextualMenuReducer.decorateMenuWith(timeEntryReducer).optionalPullback(
                toGlobalState = ContextualMenuState.Factory::fromCalendarState,
                toLocalAction = { (it as? UiAction.ContextualMenu)?.action },
                fromLocalState = { global, local ->
                    global.copy(
                        backStack = local.backStack,
                        timeEntries = local.timeEntries,
                        confirmableTimeEntryOverrideAction = local.confirmableTimeEntryOverrideAction,
                        pomodoroInfo = local.pomodoroInfo,
                        toastMessageToShow = local.toastMessageToShow
                    )
                },
                toGlobalAction = UiAction::ContextualMenu
            ),
            torveRioReducer.optionalPullback(
                toGlobalState = TorveRioState.StateFactory::create,
                toLocalAction = { (it as? UiAction.TorveRio)?.action },
                fromLocalState = { global, local ->
                    global.copy(
                        calendarPermissionWasGranted = local.calendarPermissionWasGranted,
                        calendarPermissionRequestsCount = local.calendarPermissionRequestsCount,
                        rootTabPreference = local.rootTabPreference,
                        backStack = local.backStack,
                        localState = global.localState.copy(
                            shouldRequestCalendarPermission = local.shouldRequestCalendarPermission,
                            shouldShowCalendarPermissionDeniedDialog = local.shouldShowCalendarPermissionDeniedDialog
                        )
                    )
                },
                toGlobalAction = UiAction::TorveRio
            )
        )
    }

    /**
     * Lets ContextualMenuReducer also handle time entry actions. The menu state is narrowed to a
     * TimeEntryState, and only timeEntries, confirmableTimeEntryAction and pomodoroInfo are
     * written back. Time entry results reach the menu as ContextualAction.TimeEntryAction.
     */
    private fun ContextualMenuReducer.decorateMenuWith(timeEntryReducer: TimeEntryReducer) =
        decorateWith(
            timeEntryReducer,
            toSingleReducerState = {
                TimeEntryState(
                    it.timeEntries,
                    it.workspaces,
                    it.organizations,
                    it.confirmableTimeEntryOverrideAction,
                    it.pomodoroInfo
                )
            },
            toSingleReducerAction = { (it as? ContextualAction.TimeEntryAction)?.timeEntryAction },
            fromSingleReducerState = { globalState, localState ->
                globalState.copy(
                    timeEntries = localState.timeEntries,
                    confirmableTimeEntryOverrideAction = localState.confirmableTimeEntryAction,
                    pomodoroInfo = localState.pomodoroInfo
                )
            },
            toFirstReducerAction = ContextualAction::TimeEntryAction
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
                    it.confirmableTimeEntryOverrideAction,
                    it.pomodoroInfo
                )
            },
            toSingleReducerAction = { (it as? CalendarAction.TimeEntryHandling)?.timeEntryAction },
            fromSingleReducerState = { globalState, localState ->
                globalState.copy(
                    timeEntries = localState.timeEntries,
                    confirmableTimeEntryOverrideAction = localState.confirmableTimeEntryAction,
                    pomodoroInfo = localState.pomodoroInfo
                )
            },
            toFirstReducerAction = CalendarAction::TimeEntryHandling
        )

    /**
     * The date picker's actions: a day picked, the day pager or the week stripe swiped.
     */
    private fun CalendarAction.isDatePickerAction(): Boolean =
        this is CalendarAction.DaySelected || this is CalendarAction.DaySwiped || this is CalendarAction.WeekStripeSwiped
}
