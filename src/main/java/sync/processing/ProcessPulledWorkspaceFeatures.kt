/*
 * Applies workspace feature lists pulled from the server to stored workspaces: each entry's local
 * workspace is looked up by server id and saved again, keeping only features marked enabled whose
 * id matches a known WorkspaceFeature.
 */
package sync.processing

import app.database.dao.WorkspaceDao
import app.model.DatabaseWorkspace
import app.timeentry2.Workspace
import app.timeentry2.WorkspaceFeature
import com.weltera.api.models.ApiWorkspaceFeature

// Resolves the server-side workspace id to the locally stored workspace, if there is one.
internal suspend fun WorkspaceDao.getLocalWorkspace(workspaceId: Workspace.ServerId): DatabaseWorkspace? {
    return getByServerIds(listOf(workspaceId)).firstOrNull()
}

internal suspend fun processPulledWorkspaceFeatures(
    workspaceDao: WorkspaceDao,
    features: List<ApiWorkspaceFeature>
) {
    features.forEach { feature ->
        val workspace =
            workspaceDao.getLocalWorkspace(feature.workspaceId) ?: return@forEach
        val enabledFeatures = feature.features
            .filter { it.enabled }
            .mapNotNull { feature ->
                WorkspaceFeature.values().find { it.id == feature.featureId }
            }

        // The new list replaces the stored one wholesale, so unknown ids are simply dropped.
        workspaceDao.upsert(workspace.copy(features = enabledFeatures))
    }
}
