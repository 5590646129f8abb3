/*
 * Turns a SyncAction into a readable debug string that includes the action's fields; JvmName makes
 * Java callers see these top-level functions as SyncActionKt.
 */
@file:JvmName("SyncActionKt")

package com.weltera.sync.domain

fun SyncAction.formatForDebug(): String {
    // The when has no else branch over a sealed class, so a new SyncAction subclass won't compile
    // until it gets a string here.
    return when (this) {
        is SyncAction.StartSyncing -> "Start sync. Reason: $syncReason"
        is SyncAction.SyncStarted -> "Sync started ($stepIndex:$step) Reason: $syncReason"
        is SyncAction.SyncFinished -> "Sync finished. Reason: $syncReason"
        SyncAction.MigrationFinished -> "Migration finished"
        is SyncAction.MigrationFailed -> "Migration failed $exception"
        is SyncAction.SyncFailed -> "Sync failed $exception sync reason: $syncReason"
        SyncAction.OfflineModeDetected -> "Offline mode detected"
        SyncAction.OnboardingTimeEntryStarted -> "Onboarding time entry started"
        SyncAction.OnboardingTimeEntryCreationSkipped -> "Onboarding time entry creation skipped"
    }
}
