/*
 * Lists the actions sync effects emit: sync lifecycle steps carrying their SyncReason, migration
 * outcomes, offline detection and the two onboarding time entry outcomes.
 */
package com.weltera.sync.domain

import com.weltera.models.domain.SyncReason

sealed class SyncAction {
    data class StartSyncing(val syncReason: SyncReason) : SyncAction()
    /**
     * stepIndex and step name the sync step that began, and formatForDebug prints them as
     * stepIndex:step.
     */
    data class SyncStarted(val stepIndex: Int, val step: String, val syncReason: SyncReason) : SyncAction()
    object OfflineModeDetected : SyncAction()
    data class SyncFailed(val exception: Exception, val syncReason: SyncReason) : SyncAction()
    data class SyncFinished(val syncReason: SyncReason) : SyncAction()
    object MigrationFinished : SyncAction()
    data class MigrationFailed(val exception: Exception) : SyncAction()
    object OnboardingTimeEntryStarted : SyncAction()
    object OnboardingTimeEntryCreationSkipped : SyncAction()
}
