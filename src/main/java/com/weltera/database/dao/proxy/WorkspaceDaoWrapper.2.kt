package com.weltera.database.dao.proxy

import com.weltera.database.dao.SyncableDao
import com.weltera.database.dao.WorkspaceDao
import com.weltera.database.models.DatabaseWorkspace
import app.timeentry2.Workspace

/**
 * Exposes the workspace DAO through the generic SyncableDao interface, keyed by Workspace.LocalId
 * and Workspace.ServerId.
 */
@Suppress("unused")
fun WorkspaceDao.asSyncable(): SyncableDao<DatabaseWorkspace, Workspace.LocalId, Workspace.ServerId> = WorkspaceDaoWrapper(this)
