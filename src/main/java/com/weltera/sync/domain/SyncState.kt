/*
 * Holds the navigation back stack and the app sync status that SyncReducer updates.
 */
package com.weltera.sync.domain

import app.effects2.AppStatusState
import com.weltera.models.navigation.Route

data class SyncState(
    val backStack: List<Route>,
    val appStatusState: AppStatusState
)
