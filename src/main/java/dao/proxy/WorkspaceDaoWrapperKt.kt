/*
 * Wraps a WorkspaceDao in a new WorkspaceDaoWrapper usable as an EntityDao.
 */
package dao.proxy

import app.database.dao.WorkspaceDao

fun WorkspaceDao.toProxy(): WorkspaceDaoWrapper {
    return WorkspaceDaoWrapper(this)
}
