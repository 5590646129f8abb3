/*
 * Entity-level sync states, kept as an enum separate from SyncStatus.
 */
package app.sync

/**
 * Sync state of a whole stored entity; the name is what the database column holds.
 */
enum class SyncStatus2 {
    InSync,
    Syncing,
    SyncNeeded,
    /**
     * Named SyncFailed here, where SyncStatus uses SyncError.
     */
    SyncFailed,
}
