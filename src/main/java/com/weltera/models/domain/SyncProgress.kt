/*
 * Gives sync state a second name and a one-line debug text. The when is an expression, so it must
 * cover every SyncResult case, and a new case stops this compiling until it is handled here.
 */
package com.weltera.models.domain

import app.timeentry2.SyncResult

/**
 * Where a sync stands, as the sync sequence reports it; the type is built once as SyncResult.
 */
typealias SyncProgress = SyncResult

fun SyncProgress.formatForDebug(): String =
    when (this) {
        SyncResult.UnknownResult -> "Sync progress unknown"
        is SyncResult.Syncing -> "Syncing ($stepIndex:$step)"
        SyncResult.Synced -> "Synced"
        is SyncResult.Failed -> "Sync failed $exception"
        SyncResult.OfflineModeDetected -> "Offline mode detected"
    }
