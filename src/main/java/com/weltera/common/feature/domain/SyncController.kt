/*
 * Abstracts background sync scheduling, and both launch calls return a Flow of WorkInfo for
 * watching a sync's progress.
 */
package com.weltera.common.feature.domain

import androidx.work.WorkInfo

import com.weltera.models.domain.SyncReason

import kotlinx.coroutines.flow.Flow

interface SyncController {
    fun freeze()
    fun setPeriodicIfNotSet()
    fun cancelPeriodic()
    fun launchIfNotRunning(syncReason: SyncReason): Flow<WorkInfo>
    fun launch(syncReason: SyncReason): Flow<WorkInfo>
}
