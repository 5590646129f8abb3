/*
 * Exposes a flow of editor states as a flow of one projection chosen by kind: 0 forwards each
 * state's time entry, 1 goes through MapCollector, and any other value goes through
 * TimeEntryListMapper, each wrapping the downstream collector.
 */
package app.startedit

import app.flow.MapCollector
import app.timeentry.EditorState
import app.timeentry2.EditableTimeEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import repository.TimeEntryListMapper

class MappedFlowByKind(
    private val upstream: Flow<EditorState>,
    private val kind: Int
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        when (kind) {
            0 -> upstream.collect(MappedTimeEntryFlow(collector as FlowCollector<EditableTimeEntry>))
            1 -> upstream.collect(MapCollector(collector))
            else -> upstream.collect(TimeEntryListMapper(collector))
        }
    }
}
