/*
 * Forwards every last-sync-attempt value from LastTimeUsageStore as an app-level loading action
 * and never reads the incoming state flow.
 */
package com.weltera.domain.loading

import com.weltera.common.storage.LastTimeUsageStore
import app.action.AppAction
import app.action.AppState
import com.weltera.komposable.architecture.Subscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LoadLastSyncAttemptTimestampSubscription(
    private val lastTimeUsageStore: LastTimeUsageStore
) : Subscription<AppState, AppAction> {

    override fun subscribe(state: Flow<AppState>): Flow<AppAction> =
        lastTimeUsageStore.getLastSyncAttemptFlow().map {
            // Wrapped in AppAction.Loading because this subscription produces AppAction directly,
            // not LoadingAction.
            AppAction.Loading(LoadingAction.LastSyncAttemptTimestampLoaded(it))
        }
}
