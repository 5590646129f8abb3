/*
 * Saves a nullable PomodoroInfo, deletes with no arguments, and exposes a TagFlow.
 */
package app.sync.api

import app.tag.TagFlow
import app.timeentry2.PomodoroInfo

interface TagRepository {
    suspend fun saveTag(tagData: PomodoroInfo?)

    fun getTagFlow(): TagFlow

    suspend fun deleteTag()
}
