/*
 * Flow of EditableTimeEntry values derived from a StartEditState flow; each collect call
 * subscribes upstream again and routes every state through an EditableTimeEntryCollector, emitting
 * one entry per state.
 */
package com.weltera.timer.startedit.ui

import app.timeentry2.EditableTimeEntry
import com.weltera.timer.startedit.domain.StartEditState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EditableTimeEntryFlow(private val upstream: Flow<StartEditState>) :
    Flow<EditableTimeEntry> {

    override suspend fun collect(collector: FlowCollector<EditableTimeEntry>) {
        upstream.collect(EditableTimeEntryCollector(collector))
    }
}
