/*
 * Flow whose source and adapter depend on kind: 0 maps editor states to their descriptions, 1 and
 * 2 pass the source through DeviceMapCollector or TagListMapper, and any other kind combines an
 * array of flows.
 */
package app.startedit

import app.flow.DeviceMapCollector
import app.flow.combineFlows
import repository.TagListMapper
import app.timeentry.EditorState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SwitchingFlowSource(
    private val kind: Int,
    private val source: Any,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            // The source is cast only when collect runs, so a source of the wrong type fails at
            // collection, not at construction.
            0 -> (source as Flow<EditorState>).collect(DescriptionCollector(collector as FlowCollector<String>))
            1 -> (source as Flow<Any?>).collect(DeviceMapCollector(collector))
            2 -> (source as Flow<Any?>).collect(TagListMapper(collector))
            // Any other kind holds an array of flows whose latest values are combined.
            else -> combineFlows(collector, source as Array<Flow<Any?>>)
        }
    }
}
