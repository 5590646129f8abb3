/*
 * Holds a single project id whose backup may be null; the status alone decides whether sync is
 * needed.
 */
package app.sync

import app.timeentry2.Project

data class ProjectLocalIdSyncProperty(
    val current: Project.ProjectId,
    val backup: Project.ProjectId?,
    val status: SyncStatus
): app.sync.SyncProperty {
    override fun isSyncNeeded(): Boolean {
        return status.needsSync()
    }

    companion object
}
