/*
 * Collector adapter that forwards the editableTimeEntry of every StartEditState it receives, so
 * downstream code can observe the entry without the rest of the state.
 */
package com.weltera.timer.startedit.ui

import app.timeentry2.EditableTimeEntry
import com.weltera.timer.startedit.domain.StartEditState
import kotlinx.coroutines.flow.FlowCollector

class EditableTimeEntryCollector(private val collector: FlowCollector<EditableTimeEntry>) :
    FlowCollector<StartEditState> {

    override suspend fun emit(value: StartEditState) {
        collector.emit(value.editableTimeEntry)
    }
}
