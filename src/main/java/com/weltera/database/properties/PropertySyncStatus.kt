/*
 * Sync states for a tracked property; SyncNeeded and Syncing count as dirty.
 */
package com.weltera.database.properties

enum class PropertySyncStatus {
    InSync, SyncNeeded, Syncing
}
