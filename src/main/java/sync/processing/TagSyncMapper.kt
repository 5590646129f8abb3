/*
 * Maps each local tag id through the processor, with a lookup giving the stored tag's server id,
 * or null.
 */
package sync.processing

import app.timeentry2.Tag

class TagSyncMapper(
    private val processor: RequestProcessor,
) {
    suspend operator fun invoke(input: Set<Tag.LocalId>) = input.map {
        processor.tryFindingCorrespondingServerIdOrFallbackToLocalId(it) {
            processor.database.tagDao().findTag(it)?.serverId
        }
    }
}
