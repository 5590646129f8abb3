/*
 * Collector adapter that maps each StartEditState to its editable time entry's description and
 * forwards that string downstream, filtering nothing.
 */
package com.weltera.timer.startedit.ui

import com.weltera.timer.startedit.domain.StartEditState
import kotlinx.coroutines.flow.FlowCollector

class DescriptionCollector(private val collector: FlowCollector<String>) :
    FlowCollector<StartEditState> {

    override suspend fun emit(value: StartEditState) {
        collector.emit(value.editableTimeEntry.description)
    }
}
