/*
 * Turns a stream of connectivity readings into loading actions for the app. It never reads the app
 * state it is handed.
 */
package com.weltera.domain.loading

import app.action.AppAction
import com.weltera.komposable.architecture.Subscription
import com.weltera.komposable.scope.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class LoadNetworkStateSubscription(
    private val connectivityFlow: Flow<Boolean>,
    private val dispatcherProvider: DispatcherProvider
) : Subscription<TogglState, AppAction> {
    override fun subscribe(
        state: Flow<TogglState>
    ): Flow<AppAction.Loading> {
        // distinctUntilChanged drops repeated readings, so true, true, false yields only two
        // ConnectionStateLoaded actions. flowOn moves collection of everything upstream onto the
        // io dispatcher.
        return connectivityFlow.distinctUntilChanged()
            .map { LoadingAction.ConnectionStateLoaded(it) }
            .map { AppAction.Loading(it) }
            .flowOn(dispatcherProvider.io)
    }
}
