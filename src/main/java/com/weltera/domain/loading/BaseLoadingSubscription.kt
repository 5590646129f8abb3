/*
 * Subclasses supply the loading actions for each trigger value. The base reduces app states to
 * that trigger and wraps whatever they emit as app actions.
 */
package com.weltera.domain.loading

import app.action.AppAction
import app.action.AppState
import com.weltera.komposable.architecture.Subscription
import com.weltera.komposable.scope.DispatcherProvider
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import loadable.Loadable

/**
 * Loads while startLoadingTrigger holds (by default, while a user is loaded): subscribe(shouldStartLoading) is started again only when that
 * flips, and its loading actions reach the app store on the io dispatcher.
 */
abstract class BaseLoadingSubscription(
    private val dispatcherProvider: DispatcherProvider
) : Subscription<AppState, AppAction> {

    /**
     * Whether loading should run for a state: by default, while a user is loaded.
     */
    open val startLoadingTrigger: (AppState) -> Boolean
        get() = { state -> state.user is Loadable.Loaded }

    /**
     * Called for false as well as true, so the subclass decides what, if anything, runs while
     * loading should not start.
     */
    abstract fun subscribe(shouldStartLoading: Boolean): Flow<LoadingAction>

    /**
     * Example: user states Uninitialized, Loading, Loaded, Loaded give false, false, true, true,
     * which reduces to false, true. So subscribe(false) runs until a user loads; then
     * flatMapLatest cancels it and starts subscribe(true), which keeps running through later
     * loaded states.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    final override fun subscribe(state: Flow<AppState>): Flow<AppAction> =
        state.map(startLoadingTrigger)
            .distinctUntilChanged()
            .flatMapLatest { shouldStartLoading -> subscribe(shouldStartLoading) }
            .map { AppAction.Loading(it) }
            .flowOn(dispatcherProvider.io)
}
