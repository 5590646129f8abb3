/*
 * Performs a three-way merge of one synced property against a value received from the server. Each
 * typed resolve extension passes its property's status, current and backup to the generic resolve.
 * The generic resolve picks a baseline, lets merge choose between local and server, and sets the
 * status by whether the result matches the server. The resolveWith extensions wrap that result
 * back into the same property type. The last two helpers turn results into an entity-level status
 * or a dirtiness check.
 */
package com.weltera.sync

import com.weltera.database.properties.BooleanSyncProperty
import com.weltera.database.properties.DurationSyncProperty
import com.weltera.database.properties.EntitySyncStatus
import com.weltera.database.properties.IntSyncProperty
import com.weltera.database.properties.LongSyncProperty
import com.weltera.database.properties.NullableBooleanSyncProperty
import com.weltera.database.properties.NullableClientLocalIdSyncProperty
import com.weltera.database.properties.NullableDurationSyncProperty
import com.weltera.database.properties.NullableIntSyncProperty
import com.weltera.database.properties.NullableLongSyncProperty
import com.weltera.database.properties.NullableOffsetDateTimeSyncProperty
import com.weltera.database.properties.NullableProjectLocalIdSyncProperty
import com.weltera.database.properties.NullableStringSyncProperty
import com.weltera.database.properties.NullableTaskLocalIdSyncProperty
import com.weltera.database.properties.NullableUserServerIdSyncProperty
import com.weltera.database.properties.NullableWorkspaceLocalIdSyncProperty
import com.weltera.database.properties.OffsetDateTimeSyncProperty
import com.weltera.database.properties.ProjectLocalIdSyncProperty
import com.weltera.database.properties.PropertySyncStatus
import com.weltera.database.properties.StringSyncProperty
import com.weltera.database.properties.TagLocalIdSetSyncProperty
import com.weltera.database.properties.WorkspaceLocalIdSyncProperty
import com.weltera.database.properties.isDirty
import app.timeentry2.Client
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.User
import app.timeentry2.Workspace
import java.time.Duration
import java.time.OffsetDateTime

/**
 * Each resolve overload only forwards the receiver's status, current and backup to the generic
 * resolve, so a new property type needs matching overloads here and in resolveWith.
 */
fun BooleanSyncProperty.resolve(server: Boolean) = resolve(status, current, backup, server)

fun DurationSyncProperty.resolve(server: Duration) = resolve(status, current, backup, server)

fun IntSyncProperty.resolve(server: Int) = resolve(status, current, backup, server)

fun TagLocalIdSetSyncProperty.resolve(server: Set<Tag.LocalId>) = resolve(status, current, backup, server)

fun WorkspaceLocalIdSyncProperty.resolve(server: Workspace.LocalId) = resolve(status, current, backup, server)

fun ProjectLocalIdSyncProperty.resolve(server: Project.ProjectId) = resolve(status, current, backup, server)

fun NullableWorkspaceLocalIdSyncProperty.resolve(server: Workspace.LocalId?) = resolve(status, current, backup, server)

fun NullableClientLocalIdSyncProperty.resolve(server: Client.ClientLocalId?) = resolve(status, current, backup, server)

fun NullableProjectLocalIdSyncProperty.resolve(server: Project.ProjectId?) = resolve(status, current, backup, server)

fun NullableTaskLocalIdSyncProperty.resolve(server: Task.LocalId?) = resolve(status, current, backup, server)

fun NullableUserServerIdSyncProperty.resolve(server: User.UserServerId?) = resolve(status, current, backup, server)

fun LongSyncProperty.resolve(server: Long) = resolve(status, current, backup, server)

fun NullableBooleanSyncProperty.resolve(server: Boolean?) = resolve(status, current, backup, server)

fun NullableDurationSyncProperty.resolve(server: Duration?) = resolve(status, current, backup, server)

fun NullableIntSyncProperty.resolve(server: Int?) = resolve(status, current, backup, server)

fun NullableLongSyncProperty.resolve(server: Long?) = resolve(status, current, backup, server)

fun NullableOffsetDateTimeSyncProperty.resolve(server: OffsetDateTime?) = resolve(status, current, backup, server)

fun NullableStringSyncProperty.resolve(server: String?) = resolve(status, current, backup, server)

fun OffsetDateTimeSyncProperty.resolve(server: OffsetDateTime) = resolve(status, current, backup, server)

fun StringSyncProperty.resolve(server: String) = resolve(status, current, backup, server)

/**
 * Returns the merged value and its status without changing the property. Every comparison uses
 * equals, so sets compare by content, and OffsetDateTime values for the same instant with
 * different offsets count as different.
 */
private fun <T : Any?> resolve(
    status: PropertySyncStatus,
    current: T,
    backup: T,
    server: T
): PropertyResolutionResult<T> {
    // When the property is InSync there is no pending local edit, so current serves as the last
    // agreed value; otherwise backup supplies that baseline.
    val original = if (status == PropertySyncStatus.InSync) current else backup
    // Null baselines, local values or server values are compared like any other value, so a change
    // from null to a value merges the same way as any other change.
    val merged = merge(original, current, server)
    // Only a kept local edit that differs from the server leaves SyncNeeded: original 5, local 7,
    // server 5 gives 7 and SyncNeeded, while server 9 gives 9 and InSync.
    val newStatus = if (server == merged) PropertySyncStatus.InSync else PropertySyncStatus.SyncNeeded
    return PropertyResolutionResult(newStatus, merged)
}

/**
 * Takes the server value unless only the local side changed. Original 5, local 5, server 9 gives
 * 9; original 5, local 7, server 5 gives 7; original 5, local 7, server 9 gives 9, so the server
 * wins when both sides changed.
 */
private fun <T : Any?> merge(
    original: T,
    local: T,
    server: T
) = if (local == original || server != original) server else local

/**
 * Each resolveWith builds a new property with the merged value and the new status but keeps the
 * receiver's existing backup unchanged. Once the status is InSync, the next resolve ignores that
 * backup and uses current as the baseline.
 */
fun BooleanSyncProperty.resolveWith(server: Boolean) =
    resolve(server).let { BooleanSyncProperty(it.value, backup, it.status) }

fun DurationSyncProperty.resolveWith(server: Duration) =
    resolve(server).let { DurationSyncProperty(it.value, backup, it.status) }

fun IntSyncProperty.resolveWith(server: Int) =
    resolve(server).let { IntSyncProperty(it.value, backup, it.status) }

fun TagLocalIdSetSyncProperty.resolveWith(server: Set<Tag.LocalId>) =
    resolve(server).let { TagLocalIdSetSyncProperty(it.value, backup, it.status) }

fun LongSyncProperty.resolveWith(server: Long) =
    resolve(server).let { LongSyncProperty(it.value, backup, it.status) }

fun WorkspaceLocalIdSyncProperty.resolveWith(server: Workspace.LocalId) =
    resolve(server).let { WorkspaceLocalIdSyncProperty(it.value, backup, it.status) }

fun ProjectLocalIdSyncProperty.resolveWith(server: Project.ProjectId) =
    resolve(server).let { ProjectLocalIdSyncProperty(it.value, backup, it.status) }

fun NullableWorkspaceLocalIdSyncProperty.resolveWith(server: Workspace.LocalId?) =
    resolve(server).let { NullableWorkspaceLocalIdSyncProperty(it.value, backup, it.status) }

fun NullableClientLocalIdSyncProperty.resolveWith(server: Client.ClientLocalId?) =
    resolve(server).let { NullableClientLocalIdSyncProperty(it.value, backup, it.status) }

fun NullableProjectLocalIdSyncProperty.resolveWith(server: Project.ProjectId?) =
    resolve(server).let { NullableProjectLocalIdSyncProperty(it.value, backup, it.status) }

fun NullableTaskLocalIdSyncProperty.resolveWith(server: Task.LocalId?) =
    resolve(server).let { NullableTaskLocalIdSyncProperty(it.value, backup, it.status) }

fun NullableUserServerIdSyncProperty.resolveWith(server: User.UserServerId?) =
    resolve(server).let { NullableUserServerIdSyncProperty(it.value, backup, it.status) }

fun NullableBooleanSyncProperty.resolveWith(server: Boolean?) =
    resolve(server).let { NullableBooleanSyncProperty(it.value, backup, it.status) }

fun NullableDurationSyncProperty.resolveWith(server: Duration?) =
    resolve(server).let { NullableDurationSyncProperty(it.value, backup, it.status) }

fun NullableIntSyncProperty.resolveWith(server: Int?) =
    resolve(server).let { NullableIntSyncProperty(it.value, backup, it.status) }

fun NullableLongSyncProperty.resolveWith(server: Long?) =
    resolve(server).let { NullableLongSyncProperty(it.value, backup, it.status) }

fun NullableOffsetDateTimeSyncProperty.resolveWith(server: OffsetDateTime?) =
    resolve(server).let { NullableOffsetDateTimeSyncProperty(it.value, backup, it.status) }

fun NullableStringSyncProperty.resolveWith(server: String?) =
    resolve(server).let { NullableStringSyncProperty(it.value, backup, it.status) }

fun OffsetDateTimeSyncProperty.resolveWith(server: OffsetDateTime) =
    resolve(server).let { OffsetDateTimeSyncProperty(it.value, backup, it.status) }

fun StringSyncProperty.resolveWith(server: String) =
    resolve(server).let { StringSyncProperty(it.value, backup, it.status) }

/**
 * Maps an entity-level change flag to a status: true becomes SyncNeeded and false becomes InSync.
 */
fun Boolean.toSyncStatus() = if (this) EntitySyncStatus.SyncNeeded else EntitySyncStatus.InSync

/**
 * True when at least one result's status counts as dirty by isDirty; with no arguments it returns
 * false.
 */
fun anyIsDirty(vararg properties: PropertyResolutionResult<*>) = properties.any { it.status.isDirty() }
