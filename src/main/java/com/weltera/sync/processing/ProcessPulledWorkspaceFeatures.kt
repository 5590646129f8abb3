/*
 * Applies feature lists pulled from the server to workspaces that are already stored locally. Each
 * pulled entry is matched to a local workspace by server id, and that workspace's stored features
 * are replaced with the entry's enabled, recognised features.
 */
package com.weltera.sync.processing

import com.weltera.api.models.ApiWorkspaceFeature
import com.weltera.database.dao.WorkspaceDao
import app.timeentry2.Workspace
import app.timeentry2.WorkspaceFeature

internal suspend fun processPulledWorkspaceFeatures(
    workspaceDao: WorkspaceDao,
    apiWorkspaceFeatures: List<ApiWorkspaceFeature>,
) {
    for (apiWorkspaceFeature in apiWorkspaceFeatures) {
        val workspaceId = apiWorkspaceFeature.workspaceId
        // Entries whose server id has no local id, or whose local row is missing, are skipped.
        val workspace = workspaceDao.getLocalWorkspace(workspaceId) ?: continue
        val updatedWorkspace = workspace.copy(
            features = apiWorkspaceFeature.toFeatureList()
        )
        workspaceDao.update(updatedWorkspace)
    }
}

private suspend fun WorkspaceDao.getLocalWorkspace(id: Workspace.ServerId) =
    getLocalId(id)?.let { getById(it) }

private fun ApiWorkspaceFeature.toFeatureList() =
    features
        .filter { it.enabled }
        .mapNotNull { WorkspaceFeature.fromFeatureId(it.featureId) }
