/*
 * Every state except InSync counts as dirty, including Syncing.
 */
@file:JvmName("PropertySyncStatusKt")

package com.weltera.database.properties

fun PropertySyncStatus.isDirty(): Boolean = this == PropertySyncStatus.SyncNeeded || this == PropertySyncStatus.Syncing
