/*
 * Adapts a collector of editable time entries so it can receive start-edit states, forwarding only
 * each state's editableTimeEntry.
 */
package com.weltera.timer.startedit.ui

import app.timeentry2.EditableTimeEntry
import com.weltera.timer.startedit.domain.StartEditState
import kotlinx.coroutines.flow.FlowCollector

class EditableTimeEntryFlowCollector(private val collector: FlowCollector<EditableTimeEntry>) :
  FlowCollector<StartEditState> {
  override suspend fun emit(value: StartEditState) = collector.emit(value.editableTimeEntry)
}
