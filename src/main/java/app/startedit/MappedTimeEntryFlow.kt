/*
 * Adapts a collector of editable time entries so it can take editor states, forwarding each
 * state's time entry.
 */
package app.startedit

import app.timeentry.EditorState
import app.timeentry2.EditableTimeEntry
import kotlinx.coroutines.flow.FlowCollector

class MappedTimeEntryFlow(
    private val upstream: FlowCollector<EditableTimeEntry>
) : FlowCollector<EditorState> {
    override suspend fun emit(value: EditorState) {
        upstream.emit(value.timeEntry)
    }
}
