/*
 * Collapses several properties' dirty flags into one entity status.
 */
@file:JvmName("SyncPropertyKt")

package com.weltera.database.properties

/**
 * SyncNeeded if any argument is dirty; no arguments yields InSync.
 */
fun fromPropertiesSyncStatus(vararg syncProperties: SyncProperty): EntitySyncStatus =
    when (anyIsDirty(syncProperties)) {
        true -> EntitySyncStatus.SyncNeeded
        else -> EntitySyncStatus.InSync
    }

fun anyIsDirty(syncProperties: Array<out SyncProperty>) = syncProperties.any { it.isDirty }
