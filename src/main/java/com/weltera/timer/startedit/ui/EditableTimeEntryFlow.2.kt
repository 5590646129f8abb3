package com.weltera.timer.startedit.ui

import app.timeentry2.EditableTimeEntry
import com.weltera.timer.startedit.domain.StartEditState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps every StartEditState emission to its editable time entry, one to one, with no filtering or
 * deduplication.
 */
class EditableTimeEntryFlow(private val flow: Flow<StartEditState>) : Flow<EditableTimeEntry> {

  override suspend fun collect(collector: FlowCollector<EditableTimeEntry>) = flow.collect(
    EditableTimeEntryFlowCollector(
      collector
    )
  )
}
