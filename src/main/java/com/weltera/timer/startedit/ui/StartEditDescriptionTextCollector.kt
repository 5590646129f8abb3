/*
 * Maps each StartEditState to its editable time entry's description and forwards that string
 * downstream, passing repeated values on too.
 */
package com.weltera.timer.startedit.ui

import com.weltera.timer.startedit.domain.StartEditState
import kotlinx.coroutines.flow.FlowCollector

class StartEditDescriptionTextCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<StartEditState> {
    override suspend fun emit(value: StartEditState) {
        collector.emit(value.editableTimeEntry.description)
    }
}
