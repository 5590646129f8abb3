/*
 * Reads the project row by id from the processor's project DAO and returns its server id, or null
 * when no row exists.
 */
package com.weltera.sync.processing

import app.timeentry2.Project

internal suspend fun RequestProcessor.findProjectServerId(id: Project.ProjectId): Project.ServerId? =
    projectDao.getById(id)?.serverId
