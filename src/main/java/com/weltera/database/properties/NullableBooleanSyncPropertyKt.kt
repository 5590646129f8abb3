/*
 * Applies a new value to a Boolean property, returning a copy, or the same instance when the value
 * is equal.
 */
@file:JvmName("NullableBooleanSyncPropertyKt")

package com.weltera.database.properties

fun NullableBooleanSyncProperty.updateWith(value: Boolean?) =
    if (current == value) this
    else when (status) {
        PropertySyncStatus.Syncing, PropertySyncStatus.InSync ->
            copy(current = value, backup = current, status = PropertySyncStatus.SyncNeeded)
        // Already pending: only current changes, so backup keeps the value from before the first
        // edit.
        PropertySyncStatus.SyncNeeded -> copy(current = value)
    }
