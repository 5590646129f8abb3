package com.weltera.models.domain

/**
 * Where a sync stands: Syncing names the running step by its index in the sequence and its name.
 */
sealed class SyncProgress {
    data object Unknown : SyncProgress()

    data class Syncing(val stepIndex: Int, val step: String) : SyncProgress()

    data object Synced : SyncProgress()

    data class Failed(val exception: Exception) : SyncProgress()

    data object OfflineModeDetected : SyncProgress()
}

fun SyncProgress.formatForDebug(): String =
    when (this) {
        SyncProgress.Unknown -> "Sync progress unknown"
        is SyncProgress.Syncing -> "Syncing ($stepIndex:$step)"
        SyncProgress.Synced -> "Synced"
        is SyncProgress.Failed -> "Sync failed $exception"
        SyncProgress.OfflineModeDetected -> "Offline mode detected"
    }
