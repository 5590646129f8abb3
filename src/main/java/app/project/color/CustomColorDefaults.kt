/*
 * Holds one shared Workspace, built once and marked InSync.
 */
package app.project.color

import app.timeentry2.SyncStatus
import app.timeentry2.Workspace

object CustomColorDefaults {
    val defaultWorkspace: Workspace = run {
        val syncStatus = SyncStatus.InSync
        Workspace(syncStatus)
    }
}
