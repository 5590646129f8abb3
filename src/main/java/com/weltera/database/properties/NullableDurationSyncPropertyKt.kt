/*
 * Applies a new Duration; an equal one (by equals) returns this unchanged.
 */
@file:JvmName("NullableDurationSyncPropertyKt")

package com.weltera.database.properties

import java.time.Duration

fun NullableDurationSyncProperty.updateWith(value: Duration?) =
    if (current == value) this
    else when (status) {
        PropertySyncStatus.Syncing, PropertySyncStatus.InSync ->
            copy(current = value, backup = current, status = PropertySyncStatus.SyncNeeded)
        // Pending change: only current moves; backup stays the pre-edit value.
        PropertySyncStatus.SyncNeeded -> copy(current = value)
    }
