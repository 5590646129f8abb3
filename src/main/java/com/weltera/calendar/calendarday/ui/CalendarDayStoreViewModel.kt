package com.weltera.calendar.calendarday.ui

import ab.combineViewState
import ab.distinctFlow
import androidx.lifecycle.ViewModel
import time.TimeService
import gl.RunningTimeEntry
import hh.HasViewState
import hl.EntryItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sj.TimeEntry
import wh.CalendarAction
import wh.CalendarState
import xh.CalendarDayViewState
import com.weltera.komposable.architecture.Store
import java.time.LocalDate
import java.time.temporal.ChronoUnit

class CalendarDayStoreViewModel(
    private val store: Store<CalendarState, CalendarAction>,
    private val timeService: TimeService
) : ViewModel(),
    Store<CalendarState, CalendarAction> by store,
    HasViewState<CalendarDayViewState> {

    private val entries =
        EntriesFlow(store.state)
            .distinctFlow()

    /**
     * Re-emits a view state whenever entries, the shown date or running status change; entries
     * pass through distinctFlow first.
     */
    override val viewStateFlow =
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
    override val currentViewState: CalendarDayViewState =
        CalendarDayViewState(
            timeEntries = null,
            dateShown = timeService.today(),
            todayOffset = 56 - ChronoUnit.DAYS.between(timeService.today(), LocalDate.now()).toInt(),
            isAnyTimeEntryRunning = false
        )
}

private class EntriesFlow(private val state: Flow<CalendarState>) : Flow<TimeEntry> {
    override suspend fun collect(collector: FlowCollector<TimeEntry>) {
        state.collect(EntriesFlowCollector(collector))
    }
}

/**
 * Each state is cast to CalendarState, so this collector must only receive CalendarState values.
 */
private class EntriesFlowCollector<T>(private val collector: FlowCollector<TimeEntry>) : FlowCollector<T> {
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
        (value as CalendarState).date.let { collector.emit(it) }
    }
}

private class RunningEntryFlow(private val state: Flow<CalendarState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        state.collect(RunningEntryFlowCollector(collector))
    }
}

private class RunningEntryFlowCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {
    /**
     * Emits true only if some EntryItem's entry is a RunningTimeEntry; an empty item list emits
     * false.
     */
    override suspend fun emit(value: T) {
        // emits whether any calendar item holds a running time entry
        (value as CalendarState).calendarItems
            .mapNotNull { if (it is EntryItem && it.entry is RunningTimeEntry) it.entry else null }
            .firstOrNull()
            .let { (it as? RunningTimeEntry) != null }
            .let { collector.emit(it) }
    }
}
