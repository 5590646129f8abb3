/*
 * Forwards the sync progress held in each log state's app status to the wrapped collector, one
 * emission per incoming state.
 */
package com.weltera.timer.log.ui

import com.weltera.models.domain.SyncProgress
import timelog.TimeEntriesLogState
import kotlinx.coroutines.flow.FlowCollector

class SyncProgressCollector(private val collector: FlowCollector<SyncProgress>) : FlowCollector<TimeEntriesLogState> {
    override suspend fun emit(value: TimeEntriesLogState) {
        collector.emit(value.appStatusState.syncProgress)
    }
}
