/*
 * Wraps a flow of local tag ids so that, once collected, each id goes to the processor together
 * with SyncApiItemFetcher, and the resulting id pair is emitted downstream in source order.
 * Nothing runs until collect is called.
 */
package sync.processing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.timeentry2.Tag
import values.Id

// Maps every local tag id of the source flow to the id pair resolved by the processor.
class MappedSetFlow(
    private val flow: Flow<Tag.LocalId>,
    private val processor: RequestProcessor
) : Flow<Id<Tag.LocalId, Tag.ServerId>> {

    override suspend fun collect(
        collector: FlowCollector<Id<Tag.LocalId, Tag.ServerId>>
    ) {
        flow.collect(MappedSetCollector(collector, processor))
    }

    class MappedSetCollector(
        private val collector: FlowCollector<Id<Tag.LocalId, Tag.ServerId>>,
        private val processor: RequestProcessor
    ) : FlowCollector<Tag.LocalId> {

        override suspend fun emit(value: Tag.LocalId) {
            // Each emit suspends on this lookup, so ids are resolved one after another, never
            // concurrently.
            val id = processor.tryFindingCorrespondingServerIdOrFallbackToLocalId(
                value
            ) { SyncApiItemFetcher(it, processor) }

            collector.emit(id)
        }
    }
}
