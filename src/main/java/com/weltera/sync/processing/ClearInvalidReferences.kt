/*
 * Removes, from each dirty time entry, every tag id that no longer exists in the tag table, then
 * writes all dirty entries back in one updateAll call.
 */
package com.weltera.sync.processing

import com.weltera.database.dao.TagDao
import com.weltera.database.dao.TimeEntryDao
import com.weltera.database.properties.updateWith

public suspend fun clearInvalidReferences(tagDao: TagDao, timeEntryDao: TimeEntryDao) {
    val dirtyTimeEntries = timeEntryDao.getAllDirty()
    // For example, tag ids {1, 2, 3} with tag 2 absent become {1, 3}, and an entry is copied and
    // written back even when nothing was removed.
    val updatedTimeEntries = dirtyTimeEntries.map { databaseTimeEntry ->
        val validTagIds = databaseTimeEntry.tagIds.current.filterTo(mutableListOf()) { tagId ->
            tagDao.exists(tagId)
        }.toSet()

        databaseTimeEntry.copy(
            tagIds = databaseTimeEntry.tagIds.updateWith(validTagIds)
        )
    }
    timeEntryDao.updateAll(updatedTimeEntries)
}
