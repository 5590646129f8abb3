/*
 * Resolves local tag ids to id pairs through MappedSetFlow; equal pairs collapse into one entry in
 * the resulting set.
 */
package sync.processing

import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.toSet
import app.timeentry2.Tag
import values.Id

suspend fun SyncApiSetCollector(
    ids: Set<Tag.LocalId>,
    processor: RequestProcessor
): Set<Id<Tag.LocalId, Tag.ServerId>> {
    return MappedSetFlow(ids.asFlow(), processor).toSet()
}
