/*
 * Reduces each log state to a Boolean and forwards it to the wrapped collector.
 */
package com.weltera.timer.log.ui

import com.weltera.models.domain.ApiStatus
import timelog.TimeEntriesLogState
import kotlinx.coroutines.flow.FlowCollector

class ApiStatusNotGreenCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<TimeEntriesLogState> {
    override suspend fun emit(value: TimeEntriesLogState) {
        // Any non-Green status gives true; repeats pass through unfiltered.
        collector.emit(value.appStatusState.apiStatus != ApiStatus.Green)
    }
}
