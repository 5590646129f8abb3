/*
 * Applies a String edit with a status change, returning this when the value is unchanged.
 */
@file:JvmName("StringSyncPropertyKt")

package com.weltera.database.properties

fun StringSyncProperty.updateWith(value: String) =
    when {
        current == value -> this
        else ->
            when (status) {
                // E.g. InSync "a" updated with "b" gives current "b", backup "a", SyncNeeded; a
                // later "c" keeps backup "a".
                PropertySyncStatus.Syncing, PropertySyncStatus.InSync -> copy(current = value, backup = current, status = PropertySyncStatus.SyncNeeded)
                PropertySyncStatus.SyncNeeded -> copy(current = value)
            }
    }
