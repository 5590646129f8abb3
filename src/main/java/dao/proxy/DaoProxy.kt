/*
 * Wraps a ProjectDao in a ProjectDaoProxy, which implements EntityDao.
 */
package dao.proxy

import app.database.dao.ProjectDao

internal
fun ProjectDao.toProjectDaoProxy(): ProjectDaoProxy =
    ProjectDaoProxy(this)
