/*
 * For kind 0, relays the confirmations of each upstream EditorState. For any other kind, it emits
 * the stored payload once per collection.
 */
package app.startedit

import app.timeentry.EditorState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ConfirmationFlow(
    private val kind: Int,
    private val payload: Any,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> (payload as Flow<EditorState>).collect(StartEditConfirmationsMapper(collector))
            else -> collector.emit(payload)
        }
    }
}
