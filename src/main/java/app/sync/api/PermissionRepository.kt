/*
 * Both calls take a nullable WorkspaceId2 and return nothing; checking also takes a PermissionType
 * and a DateRangeShortcut.
 */
package app.sync.api

import app.permission.PermissionType
import app.timeentry2.Workspace
import reporting.DateRangeShortcut

interface PermissionRepository {
    suspend fun checkPermission(workspaceId: Workspace.WorkspaceId2?, action: PermissionType?, shortcut: DateRangeShortcut?)

    suspend fun requestPermission(workspaceId: Workspace.WorkspaceId2?)
}
