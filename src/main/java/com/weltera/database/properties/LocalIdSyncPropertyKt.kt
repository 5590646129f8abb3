/*
 * Applies local edits to the workspace and project id properties with the same rules as the other
 * updateWith helpers: an unchanged id returns this same instance, and a changed id sets
 * SyncNeeded.
 */
package com.weltera.database.properties

import com.weltera.database.properties.PropertySyncStatus.InSync
import com.weltera.database.properties.PropertySyncStatus.SyncNeeded
import com.weltera.database.properties.PropertySyncStatus.Syncing
import app.timeentry2.Project
import app.timeentry2.Workspace

internal fun WorkspaceLocalIdSyncProperty.updateWith(value: Workspace.LocalId): WorkspaceLocalIdSyncProperty =
    if (current == value) this
    else {
        when (status) {
            // Leaving Syncing or InSync, backup takes the id held before this edit.
            Syncing, InSync -> copy(current = value, backup = current, status = SyncNeeded)
            // While an edit is pending, backup stays on the id from before the first pending edit.
            SyncNeeded -> copy(current = value)
        }
    }

internal fun ProjectLocalIdSyncProperty.updateWith(value: Project.ProjectId): ProjectLocalIdSyncProperty =
    if (current == value) this
    else {
        when (status) {
            // Same transitions as for the workspace id, applied to the project id.
            Syncing, InSync -> copy(current = value, backup = current, status = SyncNeeded)
            SyncNeeded -> copy(current = value)
        }
    }
