/*
 * Forwards the scroll-to-top flag of each log state to the wrapped collector, without filtering
 * repeated values.
 */
package com.weltera.timer.log.ui

import timelog.TimeEntriesLogState
import kotlinx.coroutines.flow.FlowCollector

class ShouldScrollToTopCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<TimeEntriesLogState> {
    override suspend fun emit(value: TimeEntriesLogState) {
        collector.emit(value.shouldScrollToTop)
    }
}
