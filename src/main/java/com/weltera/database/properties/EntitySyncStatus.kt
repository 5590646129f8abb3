/*
 * Lists the four sync states of a stored entity, with string constants spelled exactly like each
 * entry's name.
 */
package com.weltera.database.properties

enum class EntitySyncStatus {
    InSync,
    Syncing,
    SyncNeeded,
    SyncFailed;

    companion object {
        const val InSyncName = "InSync"
        const val SyncingName = "Syncing"
        const val SyncNeededName = "SyncNeeded"
        const val SyncFailedName = "SyncFailed"
    }
}
