/*
 * Looks up tags through batched and keys them by server id, outside any transaction; a null
 * serverId throws.
 */
package dao.proxy

import app.database.dao.TagDao
import app.model.DatabaseTag
import app.timeentry2.Tag
import util.batched

internal
suspend fun TagDao.getAllByServerIdsBatched(serverIds: List<Tag.TagServerId>): Map<Tag.TagServerId, DatabaseTag> =
    batched(this::getAllByServerIds)(serverIds)
        .associateBy { it.serverId!! }
