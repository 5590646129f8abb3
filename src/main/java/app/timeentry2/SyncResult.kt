/*
 * Closed set of sync outcomes; Syncing carries a step index and label, and Failed carries the
 * exception.
 */
package app.timeentry2

sealed class SyncResult {
    data object Synced : SyncResult()
    data object OfflineModeDetected : SyncResult()
    data class Syncing(val stepIndex: Int, val step: String) : SyncResult()
    data class Failed(val exception: Exception): SyncResult()
    data object UnknownResult : SyncResult()
}
