package app.startedit

import app.timeentry.EditorState
import app.flow.WorkspaceFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * kind 0 emits preferences; any other kind delegates to WorkspaceFilter.
 */
public class FlowMapper(
    private val upstream: Flow<EditorState>,
    private val kind: Int,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            // Each collect starts a new upstream collection with a fresh mapper.
            0 -> upstream.collect(PreferencesMapper(collector))
            else -> upstream.collect(WorkspaceFilter(collector))
        }
    }
}
