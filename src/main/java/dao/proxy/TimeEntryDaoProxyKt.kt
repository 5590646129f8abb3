/*
 * Extension that builds a TimeEntryDaoProxy around the receiver dao.
 */
package dao.proxy

import app.database.dao.TimeEntryDao

fun TimeEntryDao.timeEntryDaoProxy() = TimeEntryDaoProxy(dao = this)
