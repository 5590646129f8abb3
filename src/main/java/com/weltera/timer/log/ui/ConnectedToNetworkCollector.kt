/*
 * Forwards each log state's network-connection flag to the wrapped Boolean collector, unchanged
 * and without dropping repeated values.
 */
package com.weltera.timer.log.ui

import timelog.TimeEntriesLogState
import kotlinx.coroutines.flow.FlowCollector

class ConnectedToNetworkCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<TimeEntriesLogState> {
    override suspend fun emit(value: TimeEntriesLogState) {
        collector.emit(value.appStatusState.isConnectedToNetwork)
    }
}
