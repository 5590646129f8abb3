/*
 * Turns a flow of editable time entries into a flow of booleans, each being that entry's
 * isRepresentingGroup value.
 */
package com.weltera.timer.startedit.ui

import app.timeentry2.EditableTimeEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsGroupFlow(private val flow: Flow<EditableTimeEntry>) : Flow<Boolean> {

  override suspend fun collect(collector: FlowCollector<Boolean>) = flow.collect(
    IsGroupFlowCollector(
      collector
    )
  )
}
