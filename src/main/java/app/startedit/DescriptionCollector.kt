/*
 * Flow collector that forwards each editor state downstream as only its time entry's description,
 * passing repeated values through unchanged.
 */
package app.startedit

import app.timeentry.EditorState
import kotlinx.coroutines.flow.FlowCollector

class DescriptionCollector(
    private val downstream: FlowCollector<String>,
) : FlowCollector<EditorState> {
    override suspend fun emit(value: EditorState) {
        downstream.emit(value.timeEntry.description)
    }
}
