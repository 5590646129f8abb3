/*
 * Lets a TagDao delete by server ids through chunkedForEachCoroutine, passing 500.
 */
package dao.proxy

import app.database.dao.TagDao
import app.timeentry2.Tag

internal
suspend fun TagDao.deleteByServerIdsInChunks(serverIds: List<Tag.TagServerId>) {
    chunkedForEachCoroutine(500, this::deleteByServerIds)(serverIds)
}
