package app.startedit

import app.flow.FilterIsInstanceCollector
import repository.ProjectListMapper
import app.timeentry.EditorState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// One flow implementation shared by several mapped flows; kind selects the collector to wrap.
internal class StartEditFlowMapper(
    private val upstream: Flow<Any?>,
    private val kind: Int
) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) = when (kind) {
        // Kind 0 expects an upstream of editor states; any other type fails the cast at
        // collection.
        0 -> (upstream as Flow<EditorState>).collect(AutocompleteConfirmationMapper(collector))
        // Any kind other than 0 or 1 falls back to the project list mapping.
        1 -> upstream.collect(FilterIsInstanceCollector(collector))
        else -> upstream.collect(ProjectListMapper(collector))
    }
}
