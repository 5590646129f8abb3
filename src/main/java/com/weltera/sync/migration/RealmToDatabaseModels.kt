/*
 * Turns records read from the legacy Realm dump into database models, with foreign keys already
 * mapped by the caller to local ids. Every entity and property is marked SyncNeeded, and each
 * property starts with the same value as backup and current, so all migrated data is queued for
 * upload.
 */
package com.weltera.sync.migration

import com.weltera.database.models.DatabaseClient
import com.weltera.database.models.DatabaseProject
import com.weltera.database.models.DatabaseTag
import com.weltera.database.models.DatabaseTimeEntry
import com.weltera.database.properties.BooleanSyncProperty
import com.weltera.database.properties.EntitySyncStatus
import com.weltera.database.properties.NullableDurationSyncProperty
import com.weltera.database.properties.NullableProjectLocalIdSyncProperty
import com.weltera.database.properties.NullableStringSyncProperty
import com.weltera.database.properties.NullableTaskLocalIdSyncProperty
import com.weltera.database.properties.OffsetDateTimeSyncProperty
import com.weltera.database.properties.PropertySyncStatus
import com.weltera.database.properties.TagLocalIdSetSyncProperty
import com.weltera.database.properties.WorkspaceLocalIdSyncProperty
import app.timeentry2.Client
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.TimeEntry
import app.timeentry2.Workspace
import java.time.Duration
import java.time.OffsetDateTime

/**
 * A negative Realm id becomes a null server id, so -3 gives null while 42 gives ServerId(42); a
 * null description becomes an empty string, duration is read as seconds (90 gives 90 s), and any
 * non-null serverDeletedAt, whatever its type, marks the entry deleted.
 */
internal fun RealmTimeEntry.toDatabaseModel(workspaceId: Workspace.LocalId, projectId: Project.ProjectId?, tagIds: Set<Tag.LocalId>) =
    DatabaseTimeEntry(
        serverId = if (id < 0) null else TimeEntry.ServerId(id),
        description = (description ?: "").syncNeeded(),
        startTime = start.syncNeeded(),
        duration = duration?.let { Duration.ofSeconds(it) }.syncNeeded(),
        billable = billable.syncNeeded(),
        workspaceId = workspaceId.syncNeeded(),
        projectId = projectId.syncNeeded(),
        taskId = NullableTaskLocalIdSyncProperty(null, null, PropertySyncStatus.SyncNeeded),
        isDeleted = (serverDeletedAt != null).syncNeeded(),
        tagIds = tagIds.syncNeeded(),
        syncStatus = EntitySyncStatus.SyncNeeded,
        lastSyncErrorMessage = null,
        isPomodoro = false
    )

/**
 * Client and tag conversions differ only in the model built; both take the name and the caller's
 * workspace id.
 */
internal fun RealmClient.toDatabaseModel(workspaceId: Workspace.LocalId) =
    DatabaseClient.from(null, name, workspaceId, EntitySyncStatus.SyncNeeded, null)

/**
 * clientId may be null for a project with no client; it is passed through unchanged along with the
 * Realm project's flags.
 */
internal fun RealmProject.toDatabaseModel(workspaceId: Workspace.LocalId, clientId: Client.ClientLocalId?) =
    DatabaseProject.from(null, name, color, active, isPrivate, billable, workspaceId, clientId, EntitySyncStatus.SyncNeeded, null)

internal fun RealmTag.toDatabaseModel(workspaceId: Workspace.LocalId) =
    DatabaseTag.from(null, name, workspaceId, EntitySyncStatus.SyncNeeded, null)

/**
 * Each helper wraps one value with backup and current equal and status SyncNeeded; the String?
 * receiver also takes the non-null description passed from toDatabaseModel.
 */
private fun String?.syncNeeded() = NullableStringSyncProperty(backup = this, current = this, status = PropertySyncStatus.SyncNeeded)
private fun OffsetDateTime.syncNeeded() = OffsetDateTimeSyncProperty(backup = this, current = this, status = PropertySyncStatus.SyncNeeded)
private fun Duration?.syncNeeded() = NullableDurationSyncProperty(current = this, backup = this, status = PropertySyncStatus.SyncNeeded)
private fun Boolean.syncNeeded() = BooleanSyncProperty(backup = this, current = this, status = PropertySyncStatus.SyncNeeded)
private fun Workspace.LocalId.syncNeeded() = WorkspaceLocalIdSyncProperty(backup = this, current = this, status = PropertySyncStatus.SyncNeeded)
private fun Project.ProjectId?.syncNeeded() = NullableProjectLocalIdSyncProperty(backup = this, current = this, status = PropertySyncStatus.SyncNeeded)
private fun Set<Tag.LocalId>.syncNeeded() = TagLocalIdSetSyncProperty(backup = this, current = this, status = PropertySyncStatus.SyncNeeded)
