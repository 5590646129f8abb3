package app.startedit

import app.timeentry.EditorState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only the confirmations part of each EditorState downstream.
 */
public class StartEditConfirmationsMapper(
    private val downstream: FlowCollector<EditorState.Confirmations>,
) : FlowCollector<EditorState> {

    override suspend fun emit(value: EditorState) {
        downstream.emit(value.confirmations)
    }
}
