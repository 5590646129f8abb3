/*
 * Pairs current and backup project id sets; the status alone decides whether sync is needed.
 */
package app.sync

import app.timeentry2.Project

data class ProjectLocalIdSetSyncProperty(
    val current: Set<Project.ProjectId>,
    val backup: Set<Project.ProjectId>,
    val status: SyncStatus
) : SyncProperty {
    override fun isSyncNeeded(): Boolean = status.needsSync()

    companion object
}
