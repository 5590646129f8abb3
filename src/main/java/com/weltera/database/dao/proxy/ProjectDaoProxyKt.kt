/*
 * Gives Java callers a fixed facade class name and offers asSyncable, which wraps a ProjectDao in
 * the internal ProjectDaoProxy.
 */
@file:JvmName("ProjectDaoProxyKt")

package com.weltera.database.dao.proxy

import com.weltera.database.dao.ProjectDao
import com.weltera.database.dao.SyncableDao
import com.weltera.database.models.DatabaseProject
import app.timeentry2.Project

fun ProjectDao.asSyncable(): SyncableDao<DatabaseProject, Project.ProjectId, Project.ServerId> = ProjectDaoProxy(this)
