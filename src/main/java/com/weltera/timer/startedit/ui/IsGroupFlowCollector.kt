/*
 * Receives editable time entries and emits each entry's isRepresentingGroup flag to the wrapped
 * Boolean collector, one output per input.
 */
package com.weltera.timer.startedit.ui

import com.weltera.common.feature.timeentry.extensions.isRepresentingGroup
import app.timeentry2.EditableTimeEntry
import kotlinx.coroutines.flow.FlowCollector

class IsGroupFlowCollector(private val collector: FlowCollector<Boolean>) :
  FlowCollector<EditableTimeEntry> {
  override suspend fun emit(value: EditableTimeEntry) = collector.emit(value.isRepresentingGroup)
}
