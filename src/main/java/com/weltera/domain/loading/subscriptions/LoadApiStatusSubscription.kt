/*
 * Maps API status values from the status store into loading actions that the app can dispatch.
 */
package com.weltera.domain.loading.subscriptions

import com.weltera.common.storage.ApiStatusStore
import app.action.AppAction
import app.action.AppState
import com.weltera.domain.loading.LoadingAction
import com.weltera.komposable.architecture.Subscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LoadApiStatusSubscription(
    private val apiStatusStore: ApiStatusStore
) : Subscription<AppState, AppAction> {

    override fun subscribe(state: Flow<AppState>): Flow<AppAction.Loading> {
        // Each value from the store's flow becomes one action, so when actions arrive and when the
        // stream ends both follow that flow alone.
        return apiStatusStore
            .flow
            .map { apiStatus -> AppAction.Loading(LoadingAction.ApiStatusLoaded(apiStatus)) }
    }
}
