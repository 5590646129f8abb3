/*
 * Deletes clients by server id, passing 500 ids per DAO call, in order.
 */
package dao.proxy

import app.database.dao.ClientDao
import app.timeentry2.Client

internal suspend inline fun ClientDao.deleteByServerIdsChunked(
    ids: ArrayList<Client.ClientServerId>,
) {
    ids.chunkedForEach(500) {
        deleteByServerIds(it)
    }
}
