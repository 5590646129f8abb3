/*
 * Mirrors the stored last sync attempt timestamp into app actions and ignores the incoming app
 * state entirely: each emission of the store's data flow becomes one
 * LastSyncAttemptTimestampLoaded action.
 */
package app.loading.subscriptions

import app.action.AppAction
import app.action.AppState
import app.redux.StateProjection
import app.state.DataState
import com.weltera.common.storage.LastTimeUsageStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LastSyncAttemptSubscription(
    private val timestampStore: LastTimeUsageStore,
) : StateProjection<AppState, AppAction> {
    override fun project(state: Flow<AppState>): Flow<AppAction> {
        return timestampStore.dataStore.data
            .map { it.lastSyncAttemptTimestamp }
            .map { DataState.LastSyncAttemptTimestampLoaded(it) }
            .map { AppAction.DataStateAction(it) }
    }
}
