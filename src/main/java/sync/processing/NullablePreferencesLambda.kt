/*
 * Looks up a tag's serverId; the result is null when findTag finds no tag or when serverId is
 * null.
 */
package sync.processing

import app.timeentry2.Tag

class NullablePreferencesLambda(private val processor: RequestProcessor) {
    suspend operator fun invoke(tagId: Tag.TagId): String? =
        processor.database.tagDao().findTag(tagId)?.serverId
}
