/*
 * Maps each last-sync-attempt value from the usage store into a Loading action carrying
 * LastSyncAttemptTimestampLoaded.
 */
package com.weltera.domain.loading.subscriptions

import com.weltera.common.storage.LastTimeUsageStore
import app.action.AppAction
import app.action.AppState
import com.weltera.domain.loading.LoadingAction
import com.weltera.komposable.architecture.Subscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LoadLastSyncAttemptTimestampSubscription(
    private val lastTimeUsageStore: LastTimeUsageStore
) : Subscription<AppState, AppAction> {

    /**
     * Ignores the state flow and emits one action per store emission, without deduplication or a
     * dispatcher switch.
     */
    override fun subscribe(state: Flow<AppState>): Flow<AppAction> =
        lastTimeUsageStore.getLastSyncAttemptFlow()
            .map { AppAction.Loading(LoadingAction.LastSyncAttemptTimestampLoaded(it)) }
}
