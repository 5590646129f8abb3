/*
 * Exposes an OrganizationDao as a SyncableDao by wrapping it in OrganizationDaoWrapper, the same
 * way ClientDao is adapted.
 */
package com.weltera.database.dao.proxy

import com.weltera.database.dao.OrganizationDao
import com.weltera.database.dao.SyncableDao
import com.weltera.database.models.DatabaseOrganization
import app.timeentry2.Organization

fun OrganizationDao.asSyncable(): SyncableDao<DatabaseOrganization, Organization.OrganizationLocalId, Organization.OrganizationServerId> =
    OrganizationDaoWrapper(this)
