/*
 * Applies an edit: an equal value returns this unchanged, while from InSync or Syncing the old
 * current becomes backup and status turns SyncNeeded.
 */
@file:JvmName("OffsetDateTimeSyncPropertyKt")

package com.weltera.database.properties

import java.time.OffsetDateTime

fun OffsetDateTimeSyncProperty.updateWith(value: OffsetDateTime) =
    when {
        current == value -> this
        else ->
            when (status) {
                PropertySyncStatus.Syncing, PropertySyncStatus.InSync -> copy(current = value, backup = current, status = PropertySyncStatus.SyncNeeded)
                // A change is already pending, so backup stays.
                PropertySyncStatus.SyncNeeded -> copy(current = value)
            }
    }
