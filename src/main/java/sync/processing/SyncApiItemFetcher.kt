/*
 * Returns the stored tag's server id, or null if no tag matches.
 */
package sync.processing

import app.timeentry2.Tag

suspend fun SyncApiItemFetcher(
    request: Tag.LocalId,
    processor: RequestProcessor
): Tag.ServerId? = processor.database.tagDao().findTag(request)?.serverId
