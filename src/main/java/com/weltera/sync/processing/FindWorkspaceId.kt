package com.weltera.sync.processing

import com.weltera.models.domain.Workspace

/**
 * Resolves the workspace's server id from the locally stored row before sending a request.
 */
internal suspend fun RequestProcessor.findWorkspaceId(id: Workspace.LocalId): Workspace.ServerId =
    workspaceDao.getById(id).serverId
