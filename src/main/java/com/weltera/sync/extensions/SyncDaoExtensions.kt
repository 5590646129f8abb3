/*
 * Resolves a workspace server id to its local id through the SyncDao for sync code.
 */
package com.weltera.sync.extensions

import com.weltera.api.exceptions.IllegalEntityAccessException
import com.weltera.api.extensions.AppBuildConfig
import com.weltera.api.extensions.isBuildTypeRelease
import com.weltera.database.ReferencedEntityIsNotInTheDatabase
import com.weltera.database.analytics.SyncDaoTrackingProxy
import com.weltera.database.dao.SyncDao
import app.timeentry2.Workspace

// A missing workspace reference is tracked; release builds then get null, other builds rethrow.
suspend fun SyncDao.safeGetLocalWorkspace(
    workspaceServerId: Workspace.ServerId?
): Workspace.LocalId? = try {
    // A null server id, or a lookup that yields null, reaches the elvis and throws
    // IllegalEntityAccessException.
    workspaceServerId?.let { getWorkspaceIdByServerIdOrThrow(it) }
        ?: throw IllegalEntityAccessException()
} catch (referenceException: ReferencedEntityIsNotInTheDatabase) {
    (this as? SyncDaoTrackingProxy)?.trackMissingReference<Workspace.LocalId>("workspace")

    // Tracking runs first, in every build type, and only when this dao is a SyncDaoTrackingProxy.
    if (AppBuildConfig.isBuildTypeRelease().not()) {
        throw referenceException
    }

    null
}
