/*
 * Merges synced properties from local, backup and server values. resolveSyncValue makes the
 * three-way choice and derives the new status. Each extension function unwraps one property type's
 * current, backup and status, runs that merge against a server value, and rebuilds the same type
 * with the merged value and status. The old backup is kept as it was. The functions hold no state
 * and return new objects, so callers must store the result.
 */
package sync

import app.sync.DeletedFlag
import app.sync.NullableBooleanSyncProperty
import app.sync.NullableDurationSyncProperty
import app.sync.NullableLocalIdSyncProperty
import app.sync.NullableProjectLocalIdSyncProperty
import app.sync.NullableStringSyncProperty
import app.sync.StringSyncProperty
import app.sync.SyncStatus
import app.sync.TagIds
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Workspace
import java.time.Duration

/**
 * Performs a three-way reconciliation among current, backup, and server values.
 *
 * @param status Current synchronization status of the property.
 * @param current Local value.
 * @param backup Value kept from before the local changes; ignored when the property is in sync.
 * @param server Value received from server.
 * @return The merged value and the updated status.
 */
fun <T> resolveSyncValue(
    status: SyncStatus,
    current: T,
    backup: T,
    server: T
): PropertyResolutionResult<T> {
    // When the property is already InSync, the local value becomes its own baseline. This way a
    // stale backup cannot make an unchanged value look edited.
    val editBackup = if (status == SyncStatus.InSync) current else backup
    // Example with backup "a": current "a" and server "b" gives "b". Current "c" and server "b"
    // also gives "b", so the server wins conflicts. Current "c" and server "a" gives "c", keeping
    // the local edit.
    val mergedValue = when {
        current == editBackup -> server // local unchanged, accept server
        server != editBackup -> server  // server changed, prefer server
        else -> current                 // local changed, server same as backup
    }

    // Status is InSync only when the server already holds the merged value. In the keep-local case
    // the result is SyncNeeded, so the local edit stays marked as unsynced.
    val mergedStatus = if (server == mergedValue) SyncStatus.InSync else SyncStatus.SyncNeeded
    return PropertyResolutionResult(mergedStatus, mergedValue)
}

// Boolean settings
internal fun DeletedFlag.resolveBooleanSettings(
    server: Boolean
): DeletedFlag {
    val backup = this.backup
    val mergedInfo = resolveSyncValue(
        status = this.status,
        current = this.current,
        backup = backup,
        server = server,
    )
    // The backup passes through unchanged, even when the merge accepted the server value.
    return DeletedFlag(
        current = mergedInfo.value,
        backup = backup,
        status = mergedInfo.status,
    )
}

// Nullable Boolean settings
internal fun NullableBooleanSyncProperty.resolveOptionalBoolean(
    server: Boolean?
): NullableBooleanSyncProperty {
    val backup = this.backup
    val mergedInfo = resolveSyncValue(
        status = this.status,
        current = this.current,
        backup = backup,
        server = server,
    )
    return NullableBooleanSyncProperty(
        current = mergedInfo.value,
        backup = backup,
        status = mergedInfo.status
    )
}

// Duration settings
internal fun NullableDurationSyncProperty.resolveDurationSettings(
    server: Duration?
): NullableDurationSyncProperty {
    val backup = this.backup
    val mergedInfo = resolveSyncValue(
        status = this.status,
        current = this.current,
        backup = backup,
        server = server
    )
    return NullableDurationSyncProperty(
        current = mergedInfo.value,
        backup = backup,
        status = mergedInfo.status
    )
}

// Project id settings
internal fun NullableProjectLocalIdSyncProperty.resolveEntrySettings(
    server: Project.LocalId?
): NullableProjectLocalIdSyncProperty {
    val backup = this.backup
    val mergedInfo = resolveSyncValue(
        status = this.status,
        current = this.current,
        backup = backup,
        server = server
    )
    return NullableProjectLocalIdSyncProperty(
        current = mergedInfo.value,
        backup = backup,
        status = mergedInfo.status
    )
}

// Nullable String settings
internal fun NullableStringSyncProperty.resolveStringSettings(
    server: String?
): NullableStringSyncProperty {
    val backup = this.backup
    val mergedInfo = resolveSyncValue(
        status = this.status,
        current = this.current,
        backup = backup,
        server = server
    )
    return NullableStringSyncProperty(
        current = mergedInfo.value,
        backup = backup,
        status = mergedInfo.status
    )
}

// String settings
internal fun StringSyncProperty.resolveServerSettings(
    server: String
): StringSyncProperty {
    val backup = this.backup
    val mergedInfo = resolveSyncValue(
        status = this.status,
        current = this.current,
        backup = backup,
        server = server
    )
    return StringSyncProperty(
        current = mergedInfo.value,
        backup = backup,
        status = mergedInfo.status
    )
}

// tag settings
internal fun TagIds.resolveTagSettings(
    server: Set<Tag.LocalId>?
): TagIds {
    // Tag sets are compared with ==, so the same ids in any order count as equal. A null server
    // set is treated as an ordinary value and can replace unchanged local tags.
    val backup = this.backup
    val mergedInfo = resolveSyncValue(
        status = this.status,
        current = this.current,
        backup = backup,
        server = server
    )
    return TagIds(
        current = mergedInfo.value,
        backup = backup,
        status = mergedInfo.status
    )
}

// Workspace id settings
internal fun NullableLocalIdSyncProperty.resolveServerChoice(server: Workspace.LocalId): NullableLocalIdSyncProperty {
    // The server workspace id is non-null while the property is nullable, so the merge can replace
    // a null local value with the server id.
    val backup = this.backup
    val mergedInfo = resolveSyncValue(
        status = this.status,
        current = this.current,
        backup = backup,
        server = server
    )
    return NullableLocalIdSyncProperty(
        current = mergedInfo.value,
        backup = backup,
        status = mergedInfo.status
    )
}
