/*
 * Wraps a TimeEntryInvitationDao in a new TimeEntryInvitationDaoProxy for EntityDao callers.
 */
package dao.proxy

import app.database.dao.TimeEntryInvitationDao

fun TimeEntryInvitationDao.toProxy(): TimeEntryInvitationDaoProxy {
    return TimeEntryInvitationDaoProxy(this)
}
