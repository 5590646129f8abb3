package com.weltera.authentication.sso.ui

import androidx.lifecycle.ViewModel
import com.weltera.api.exceptions.OfflineException
import com.weltera.api.exceptions.SamlNotConfiguredException
import gl.User
import hh.HasViewState
import hh.Response
import cj.LoginError
import cj.LoginViewState
import kl.SsoFieldAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import sh.SsoAction
import sh.SsoState
import com.weltera.komposable.architecture.Store

class SsoStoreViewModel(
    private val store: Store<SsoState, SsoAction>
) : ViewModel(), HasViewState<LoginViewState>, Store<SsoState, SsoAction> by store {

    private val loading = MutableStateFlow(false)
    /**
     * Each collection of these flows collects the store's state again, so combine below subscribes
     * to state three times.
     */
    private val resultFlow = ResultFlow(state)
    private val actionFlow = ActionFlow(state)
    private val errorFlow = ErrorFlow(resultFlow)

    // The initial field value is always empty
    private val initialViewState = LoginViewState(
        action =
        if ("".isNotBlank() && SsoFieldAction.Email.regex.matches("")) {
            // Never reached: a blank string fails isNotBlank, so the Other branch always supplies
            // the initial action.
            SsoFieldAction.Email("")
        } else {
            SsoFieldAction.Other("")
        }
    )

    /**
     * Combine waits for all three flows to emit once, then emits on every change; error is null
     * unless the result is an Error.
     */
    override val viewStates: Flow<LoginViewState> =
        combine(resultFlow, actionFlow, errorFlow) { result, action, offlineState ->
            val loading = result is Response.Loading || result is Response.Pending
            LoginViewState(result = result, action = action, loading = loading, error = offlineState)
        }

    /**
     * Always returns the fixed initial state, never the latest combined one.
     */
    override val viewState: LoginViewState
        get() = initialViewState

    private class ResultFlow(private val flow: Flow<SsoState>) : Flow<Response<out User>> {
        override suspend fun collect(collector: FlowCollector<Response<out User>>) =
            flow.collect { state ->
                collector.emit(state.result)
            }
    }

    private class ActionFlow(private val flow: Flow<SsoState>) : Flow<SsoFieldAction> {
        override suspend fun collect(collector: FlowCollector<SsoFieldAction>) = flow.collect { state ->
            collector.emit(state.action)
        }
    }

    private class ErrorFlow(private val flow: Flow<Response<out User>>) : Flow<LoginError?> {
        override suspend fun collect(collector: FlowCollector<LoginError?>) = flow.collect { result ->
            collector.emit(
                when (result) {
                    is Response.Error -> {
                        // Only offline and SAML-not-configured failures get their own error; every
                        // other exception maps to Other.
                        when (result.exception) {
                            is OfflineException -> LoginError.Offline
                            is SamlNotConfiguredException -> LoginError.SamlNotConfigured
                            else -> LoginError.Other
                        }
                    }
                    else -> null
                }
            )
        }
    }
}
