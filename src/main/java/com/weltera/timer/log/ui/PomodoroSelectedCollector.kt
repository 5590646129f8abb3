/*
 * Forwards whether Pomodoro is selected in each log state to the wrapped collector, one value per
 * state.
 */
package com.weltera.timer.log.ui

import timelog.TimeEntriesLogState
import kotlinx.coroutines.flow.FlowCollector

class PomodoroSelectedCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<TimeEntriesLogState> {
    override suspend fun emit(value: TimeEntriesLogState) {
        collector.emit(value.isPomodoroSelected)
    }
}
