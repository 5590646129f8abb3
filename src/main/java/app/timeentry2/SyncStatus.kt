/*
 * Closed set of per-item sync states; only a failure carries its SyncError.
 */
package app.timeentry2

sealed class SyncStatus {
    data object InSync : SyncStatus()
    data object Syncing : SyncStatus()
    data class SyncFailed(val error: SyncError) : SyncStatus()
    data object SyncNeeded : SyncStatus()
}
