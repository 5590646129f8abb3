package com.weltera.calendar.calendarday.ui

import androidx.lifecycle.ViewModel
import app.calendar.CalendarState
import app.calendar.action.CalendarAction
import app.timeentry2.TimeEntry
import com.weltera.komposable.architecture.Store
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import time.TimeService
import viewstate.HasViewState
import viewstate.combineViewState
import viewstate.distinctFlow
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import javax.inject.Inject

/**
 * The calendar day screen's store, kept at activity scope so the day pages share it. Besides the
 * delegated Store members and the view state it keeps the view-only scroll state that outlives
 * each page: the scroll offset (null until a page has scrolled), the hour height (0 until a page
 * has measured one), whether a page is scrolling, and a pending request to scroll to the current
 * hour.
 */
@HiltViewModel
class CalendarDayStoreViewModel @Inject constructor(
    private val store: Store<CalendarState, CalendarAction>,
    private val timeService: TimeService
) : ViewModel(),
    Store<CalendarState, CalendarAction> by store,
    HasViewState<CalendarDayViewState> {

    val scrollOffset = MutableStateFlow<Float?>(null)
    val hourHeight = MutableStateFlow(0f)
    val isScrolling = MutableStateFlow(false)
    val shouldScrollToCurrentHour = MutableStateFlow(false)

    private val entries =
        EntriesFlow(store.state)
            .distinctFlow()

    /**
     * Re-emits a view state whenever entries, the shown date or running status change; entries
     * pass through distinctFlow first.
     */
    val viewStateFlow =
        entries
            .combineViewState(
                DateFlow(store.state),
                RunningEntryFlow(store.state)
            ) { timeEntries, date, isTimeEntryRunning ->
                val todayOffset = 56 - ChronoUnit.DAYS.between(date, LocalDate.now()).toInt()
                CalendarDayViewState(
                    timeEntries = timeEntries,
                    dateShown = date,
                    todayOffset = todayOffset,
                    isAnyTimeEntryRunning = isTimeEntryRunning
                )
            }

    /**
     * Initial state before any store emission: no entries, today's date from timeService, and
     * nothing running.
     */
    val currentViewState: CalendarDayViewState =
        CalendarDayViewState(
            timeEntries = null,
            dateShown = timeService.today(),
            todayOffset = 56 - ChronoUnit.DAYS.between(timeService.today(), LocalDate.now()).toInt(),
            isAnyTimeEntryRunning = false
        )

    override val viewState: Flow<CalendarDayViewState> get() = viewStateFlow
    override val initialViewState: CalendarDayViewState get() = currentViewState
}

private class EntriesFlow(private val state: Flow<CalendarState>) : Flow<Map<TimeEntry.LocalId, TimeEntry>> {
    override suspend fun collect(collector: FlowCollector<Map<TimeEntry.LocalId, TimeEntry>>) {
        state.collect(EntriesFlowCollector(collector))
    }
}

/**
 * Each state is cast to CalendarState, so this collector must only receive CalendarState values.
 */
private class EntriesFlowCollector<T>(private val collector: FlowCollector<Map<TimeEntry.LocalId, TimeEntry>>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as CalendarState).timeEntries.let { collector.emit(it) }
    }
}

private class DateFlow(private val state: Flow<CalendarState>) : Flow<LocalDate> {
    override suspend fun collect(collector: FlowCollector<LocalDate>) {
        state.collect(DateFlowCollector(collector))
    }
}

private class DateFlowCollector<T>(private val collector: FlowCollector<LocalDate>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as CalendarState).selectedDate.let { collector.emit(it) }
    }
}

private class RunningEntryFlow(private val state: Flow<CalendarState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        state.collect(RunningEntryFlowCollector(collector))
    }
}

private class RunningEntryFlowCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {
    /**
     * Emits true only if some time entry of the state is running (has no duration yet); no entries
     * emits false.
     */
    override suspend fun emit(value: T) {
        // emits whether any time entry is running
        (value as CalendarState).timeEntries.values
            .firstOrNull { it.duration == null }
            .let { it != null }
            .let { collector.emit(it) }
    }
}
