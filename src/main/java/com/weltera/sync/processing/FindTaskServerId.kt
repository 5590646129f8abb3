/*
 * Reads the task row by local id from the processor's task DAO and returns its server id, or null
 * when no row exists.
 */
package com.weltera.sync.processing

import app.timeentry2.Task

internal suspend fun RequestProcessor.findTaskServerId(id: Task.LocalId): Task.ServerId? =
    taskDao.getById(id)?.serverId
