package app.startedit

import app.timeentry.EditorState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each editor state to whether a duration is currently being picked.
 */
class PickingDurationFlow(private val upstream: Flow<EditorState>) : Flow<Boolean> {
    /**
     * Every upstream state is sent on, even when the flag repeats. Collectors that want only
     * changes must filter.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { state -> collector.emit(state.isPickingDuration) }
    }
}
