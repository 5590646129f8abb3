/*
 * Forwards connectivity changes from the injected boolean flow as Loading actions carrying
 * ConnectionStateLoaded.
 */
package com.weltera.domain.loading.subscriptions

import app.action.AppAction
import app.action.AppState
import com.weltera.domain.loading.LoadingAction
import com.weltera.komposable.architecture.Subscription
import com.weltera.komposable.scope.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class LoadNetworkStateSubscription(
    private val connectivityFlow: Flow<Boolean>,
    private val dispatcherProvider: DispatcherProvider
) : Subscription<AppState, AppAction> {

    /**
     * Ignores the state flow and drops repeated equal values, so true, true, false yields two
     * actions. flowOn runs the source and both map steps on the IO dispatcher.
     */
    override fun subscribe(state: Flow<AppState>): Flow<AppAction> =
        connectivityFlow.distinctUntilChanged()
            .map { LoadingAction.ConnectionStateLoaded(it) }
            .map { AppAction.Loading(it) }
            .flowOn(dispatcherProvider.io)
}
