/*
 * Reads the workspace row by local id from the processor's workspace DAO and returns its server
 * id, or null when no row exists.
 */
package com.weltera.sync.processing

import app.timeentry2.Workspace

internal suspend fun RequestProcessor.findWorkspaceId(id: Workspace.LocalId): Workspace.ServerId? =
    workspaceDao.getById(id)?.serverId
