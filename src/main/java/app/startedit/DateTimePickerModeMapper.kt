/*
 * Adapts an EditorState collector into an EditMode collector, emitting each state's editMode
 * downstream, which may be null.
 */
package app.startedit

import app.timeentry.EditMode
import app.timeentry.EditorState
import kotlinx.coroutines.flow.FlowCollector

internal class DateTimePickerModeMapper(
    private val upstream: FlowCollector<EditMode?>
) : FlowCollector<EditorState> {
    override suspend fun emit(value: EditorState) {
        upstream.emit(value.editMode)
    }
}
