/*
 * Lists the sync states that one stored property moves through.
 */
package app.sync

/**
 * Sync state of one stored property; the name is what the database column holds.
 */
enum class SyncStatus {
    InSync,
    SyncNeeded,
    /**
     * needsSync treats this the same as SyncNeeded.
     */
    Syncing,
    SyncError,
}
