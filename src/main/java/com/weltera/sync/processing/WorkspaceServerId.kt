/*
 * Resolves a local workspace id to its server id, null when no workspace is found.
 */
package com.weltera.sync.processing

import app.timeentry2.Workspace

private suspend fun RequestProcessor.workspaceServerId(id: Workspace.LocalId): Workspace.ServerId? = workspaceDao.getById(id)?.serverId
