/*
 * Maps a workspace server id to its local id through the SyncDao. A missing database row becomes a
 * null result, and when the DAO is a SyncDaoTrackingProxy the miss is also reported under the name
 * "workspace".
 */
package resultmapping

import app.database.dao.SyncDao
import app.sync.tracking.SyncDaoTrackingProxy
import app.timeentry2.Workspace
import com.weltera.api.exceptions.IllegalEntityAccessException
import com.weltera.database.ReferencedEntityIsNotInTheDatabase

internal suspend fun SyncDao.safeGetLocalWorkspace(workspaceId: Workspace.ServerId?) : Workspace.LocalId? {
    val localWorkspaceId = try {
        // A null id is rejected by throwing IllegalEntityAccessException rather than being looked
        // up.
        if (workspaceId == null) throw IllegalEntityAccessException()
        this.findWorkspaceByServerId(workspaceId)
    } catch (_: ReferencedEntityIsNotInTheDatabase) {
        val daoProxy = (this) as? SyncDaoTrackingProxy
        daoProxy?.reportMissingReference("workspace")
        null
    }
    return localWorkspaceId
}
