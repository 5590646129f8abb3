/*
 * Immutable snapshot of API status, sync progress, last sync time and connectivity, defaulting to
 * green, unknown progress, never synced and connected.
 */
package com.weltera.common.feature.domain

import com.weltera.models.domain.ApiStatus
import com.weltera.models.domain.SyncProgress
import java.time.OffsetDateTime

data class AppStatusState(
    val apiStatus: ApiStatus = ApiStatus.Green,
    val syncProgress: SyncProgress = SyncProgress.Unknown,
    val lastSyncTimestamp: OffsetDateTime? = null,
    val isConnectedToNetwork: Boolean = true
)
