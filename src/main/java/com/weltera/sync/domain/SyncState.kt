package com.weltera.sync.domain

import com.weltera.common.feature.domain.AppStatusState
import com.weltera.models.navigation.Route

/**
 * The back stack also carries the AuthSyncReason as a route parameter.
 */
data class SyncState(
    val backStack: List<Route>,
    val appStatusState: AppStatusState
)
