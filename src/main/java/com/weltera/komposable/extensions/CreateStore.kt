/*
 * Wires a reducer, a subscription and an exception handler to one MutableStateFlow. Dispatch
 * launches a coroutine that reduces a batch and then starts each returned effect. Each effect's
 * action comes back through the same dispatch, and so do the subscription's actions.
 */
package com.weltera.komposable.extensions

import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Store
import com.weltera.komposable.architecture.Subscription
import com.weltera.komposable.exceptions.ExceptionHandler
import com.weltera.komposable.internal.MutableStateFlowStore
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.scope.StoreScopeProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Builds the store: actions are reduced one batch at a time on the main dispatcher, effects run
 * on the io dispatcher and their actions are dispatched back. An exception the handler does not
 * handle is rethrown.
 */
fun <State, Action> createStore(
    initialState: State,
    reducer: Reducer<State, Action>,
    subscription: Subscription<State, Action>,
    exceptionHandler: ExceptionHandler,
    storeScopeProvider: StoreScopeProvider,
    dispatcherProvider: DispatcherProvider,
): Store<State, Action> {
    val storeScope = storeScopeProvider.storeScope
    val stateFlow = MutableStateFlow(initialState)
    // Reducers write straight into stateFlow.value, so each reducer in a batch reads the state the
    // previous one left.
    val mutableState = Mutable<State>({ stateFlow.value = it }, { stateFlow.value })

    // lateinit lets the lambda refer to itself, so an effect's action can be dispatched again
    // through it.
    lateinit var dispatch: (List<Action>) -> Unit
    dispatch = { actions ->
        storeScope.launch(dispatcherProvider.main) {
            val effects = runHandled(exceptionHandler) {
                actions.flatMap { action -> reducer.reduce(mutableState, action) }
            } ?: return@launch
            effects.forEach { effect ->
                launch(dispatcherProvider.io) {
                    // Each effect runs in its own child coroutine, so a slow effect does not hold
                    // back the others. A null result or a handled failure dispatches nothing.
                    runHandled(exceptionHandler) { effect.execute() }?.let { dispatch(listOf(it)) }
                }
            }
        }
    }

    subscription.subscribe(stateFlow)
        .onEach { action -> dispatch(listOf(action)) }
        .launchIn(storeScope)

    return MutableStateFlowStore(stateFlow, dispatch)
}

private suspend fun <T> runHandled(exceptionHandler: ExceptionHandler, block: suspend () -> T): T? =
    try {
        block()
    } catch (exception: Throwable) {
        if (!exceptionHandler.handleException(exception)) throw exception
        null
    }
