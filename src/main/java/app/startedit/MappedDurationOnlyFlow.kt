/*
 * Adapts a collector of workspace maps so it can take editor states, forwarding only each state's
 * workspaces map.
 */
package app.startedit

import app.timeentry.EditorState
import app.timeentry2.Workspace
import kotlinx.coroutines.flow.FlowCollector

class MappedDurationOnlyFlow(
    private val upstream: FlowCollector<Map<Workspace.LocalId, Workspace>>
) : FlowCollector<EditorState> {
    override suspend fun emit(value: EditorState) {
        upstream.emit(value.workspaces)
    }
}
