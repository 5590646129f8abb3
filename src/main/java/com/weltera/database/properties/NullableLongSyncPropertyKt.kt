/*
 * Applies a new Long, comparing boxed values with ==, which uses equals, not identity.
 */
@file:JvmName("NullableLongSyncPropertyKt")

package com.weltera.database.properties

fun NullableLongSyncProperty.updateWith(value: Long?) =
    if (current == value) this
    else when (status) {
        // Old current becomes backup.
        PropertySyncStatus.Syncing, PropertySyncStatus.InSync ->
            copy(current = value, backup = current, status = PropertySyncStatus.SyncNeeded)
        PropertySyncStatus.SyncNeeded -> copy(current = value)
    }
