/*
 * Reports whether the TorveRio route was visited before, reading the flag from onboarding storage
 * and emitting it as an app action.
 */
package com.weltera.domain.loading.subscriptions

import app.action.AppAction
import app.action.AppState
import com.weltera.komposable.architecture.Subscription
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.models.navigation.Route
import com.weltera.repository.interfaces.OnboardingStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class LoadNavigationHistorySubscription(
    private val onboardingStorage: OnboardingStorage,
    private val dispatcherProvider: DispatcherProvider
) : Subscription<AppState, AppAction> {
    /**
     * Ignores the state flow. distinctUntilChanged means an action is emitted only when the
     * visited flag changes, and flowOn runs the storage read and mapping on the IO dispatcher.
     */
    override fun subscribe(state: Flow<AppState>): Flow<AppAction> =
        onboardingStorage.routeWasVisitedBefore(Route.TorveRio::class.java).distinctUntilChanged()
            .map { AppAction.SetTorveRioWasVisitedBefore(it) }
            .flowOn(dispatcherProvider.io)
}
