/*
 * Adapts an editor-state flow into a flow of share-link query params by wrapping the downstream
 * collector. Each upstream emission is mapped and forwarded as it arrives.
 */
package app.startedit

import app.timeentry.EditorState
import app.timeentry.ShareEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each editor state to its time entry share link query params.
class QueryParamsFlow(
    private val source: Flow<EditorState>,
) : Flow<ShareEffect> {
    override suspend fun collect(collector: FlowCollector<ShareEffect>) {
        source.collect(
            QueryParamsCollector(collector),
        )
    }

    /**
     * Emits directly from the coroutine collecting the source, so a slow downstream collector
     * suspends the source with no buffering in between.
     */
    class QueryParamsCollector(
        private val collector: FlowCollector<ShareEffect>,
    ) : FlowCollector<EditorState> {
        override suspend fun emit(value: EditorState) {
            collector.emit(value.timeEntryShareLinkQueryParams)
        }
    }
}
