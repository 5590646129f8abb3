package com.weltera.calendar.di

import app.calendar.CalendarState
import app.calendar.UiAction
import app.calendar.action.CalendarReducer
import calendar.connect.TorveRioReducer
import calendar.connect.TorveRioState
import calendar2.ContextualMenuReducer
import calendar2.ContextualMenuState
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.combine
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
        calendarReducer: CalendarReducer,
        contextualMenuReducer: ContextualMenuReducer,
        torveRioReducer: TorveRioReducer
    ): Reducer<CalendarState, UiAction> {
        // Each child sees only the actions its UiAction case wraps, and its effects are wrapped
        // back into the same case. The calendar day works on the whole calendar state; the
        // contextual menu and the connect-calendars screen work on their own slices, which exist
        // only while a single item is selected and once the user is loaded.
        return combine(
            calendarReducer.pullback(
                mapToLocalState = { it },
                mapToLocalAction = { (it as? UiAction.CalendarDay)?.action },
                mapToGlobalState = { _, local -> local },
                mapToGlobalAction = UiAction::CalendarDay
            ),
            contextualMenuReducer.optionalPullback(
                mapToLocalState = ContextualMenuState.Factory::fromCalendarState,
                mapToLocalAction = { (it as? UiAction.ContextualMenu)?.action },
                mapToGlobalState = { global, local ->
                    global.copy(
                        backStack = local.backStack,
                        timeEntries = local.timeEntries,
                        confirmableTimeEntryOverrideAction = local.confirmableTimeEntryOverrideAction,
                        pomodoroInfo = local.pomodoroInfo,
                        toastMessageToShow = local.toastMessageToShow
                    )
                },
                mapToGlobalAction = UiAction::ContextualMenu
            ),
            torveRioReducer.optionalPullback(
                mapToLocalState = TorveRioState.StateFactory::create,
                mapToLocalAction = { (it as? UiAction.TorveRio)?.action },
                mapToGlobalState = { global, local ->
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
                mapToGlobalAction = UiAction::TorveRio
            )
        )
    }
}
