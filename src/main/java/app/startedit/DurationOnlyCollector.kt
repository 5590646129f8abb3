package app.startedit

import app.timeentry2.EditableTimeEntry
import kotlinx.coroutines.flow.FlowCollector

// Passes on the workspace id of each emitted time entry.
internal class DurationOnlyCollector<T>(
    private val downstream: FlowCollector<*>,
) : FlowCollector<T> {
    /**
     * Casts are unchecked, so a value that is not an EditableTimeEntry throws ClassCastException
     * here.
     */
    override suspend fun emit(value: T) {
        (this.downstream as FlowCollector<Any?>).emit((value as EditableTimeEntry).workspaceId)
    }
}
