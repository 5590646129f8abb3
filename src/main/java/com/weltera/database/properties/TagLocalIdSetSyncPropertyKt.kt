/*
 * Applies a new tag set, comparing by set equality, so a set with the same members returns this
 * unchanged.
 */
@file:JvmName("TagLocalIdSetSyncPropertyKt")

package com.weltera.database.properties

import app.timeentry2.Tag

fun TagLocalIdSetSyncProperty.updateWith(value: Set<Tag.LocalId>) =
    when {
        current == value -> this
        else ->
            when (status) {
                // The first change saves the old set as backup.
                PropertySyncStatus.Syncing, PropertySyncStatus.InSync -> copy(current = value, backup = current, status = PropertySyncStatus.SyncNeeded)
                PropertySyncStatus.SyncNeeded -> copy(current = value)
            }
    }
