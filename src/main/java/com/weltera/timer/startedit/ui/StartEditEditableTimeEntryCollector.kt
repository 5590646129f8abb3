/*
 * Pulls the editable time entry out of each StartEditState and emits it downstream, so consumers
 * can observe the entry without the rest of the state.
 */
package com.weltera.timer.startedit.ui

import app.timeentry2.EditableTimeEntry
import com.weltera.timer.startedit.domain.StartEditState
import kotlinx.coroutines.flow.FlowCollector

class StartEditEditableTimeEntryCollector<T>(
    private val collector: FlowCollector<EditableTimeEntry>
) : FlowCollector<StartEditState> {
    override suspend fun emit(value: StartEditState) {
        collector.emit(value.editableTimeEntry)
    }
}
