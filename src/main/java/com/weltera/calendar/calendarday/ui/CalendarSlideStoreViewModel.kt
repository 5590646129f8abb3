/*
 * Wraps the calendar store as a ViewModel and derives a calendar view state from both the calendar
 * store and the app store. Calls on the Store interface go to the calendar store, while each view
 * state's ActionSender sends to the app store. Until every combined source has emitted, consumers
 * can use the fixed initial view state.
 */
package com.weltera.calendar.calendarday.ui

import androidx.lifecycle.ViewModel
import app.action.AppAction
import app.action.AppState
import calendarstate.CalendarAction
import calendarstate.CalendarDependencies
import calendarstate.CalendarState
import calendarview.ActionSender
import calendarview.CalendarViewState
import domain.Features
import domain.TimeRange
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import mapping.mapperFlow
import com.weltera.komposable.architecture.Store
import timemapping.MappedTime
import viewstate.HasViewState

/**
 * Store members are delegated to the wrapped calendar store, so state and sent actions here refer
 * to that store, not appStore.
 */
class CalendarSlideStoreViewModel(
    private val store: Store<CalendarState, CalendarAction>,
    appStore: Store<AppState, AppAction>,
    dependencies: CalendarDependencies
) : ViewModel(),
    Store<CalendarState, CalendarAction> by store,
    HasViewState<CalendarViewState> {

    /**
     * Built once at construction with that moment's date, no calendar permission, the default
     * range and a mapper returning MappedTime(0) for any input.
     */
    private val viewStateValue: CalendarViewState = CalendarViewState(
        LocalDate.now(),
        false,
        TimeRange.Default,
        { MappedTime(0) },
        ActionSender(appStore::send)
    )

    /**
     * Every read returns that same placeholder instance.
     */
    override val initialViewState: CalendarViewState
        get() = viewStateValue

    /**
     * Consecutive states with an equal range are dropped here, though combine still emits when the
     * other sources change.
     */
    private val timeRangeState: Flow<TimeRange> = store.state
        .map { it.timeRange }
        .distinctUntilChanged()

    /**
     * Created once from the calendar state and dependencies; each emitted mapper is passed into
     * the view state as mapToLocalState.
     */
    private val mapperFlow = mapperFlow(store.state, dependencies)

    // Rebuilds the view state whenever the date, calendar permission, time mapper or time range changes
    override val viewState: Flow<CalendarViewState> =
        combine(
            store.state.map { it.date },
            appStore.state.map { Features.Permission.Calendar in it.features },
            mapperFlow,
            timeRangeState
        ) { date, hasCalendarPermission, mapToLocalState, timeRange ->
            CalendarViewState(
                date, hasCalendarPermission, timeRange, mapToLocalState, ActionSender(appStore::send)
            )
        }
}
