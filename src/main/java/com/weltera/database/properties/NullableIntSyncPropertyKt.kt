/*
 * Applies a new Int value, returning a copy, or this when equal, null to null included.
 */
@file:JvmName("NullableIntSyncPropertyKt")

package com.weltera.database.properties

fun NullableIntSyncProperty.updateWith(value: Int?) =
    if (current == value) this
    else when (status) {
        // Old current becomes backup.
        PropertySyncStatus.Syncing, PropertySyncStatus.InSync ->
            copy(current = value, backup = current, status = PropertySyncStatus.SyncNeeded)
        PropertySyncStatus.SyncNeeded -> copy(current = value)
    }
