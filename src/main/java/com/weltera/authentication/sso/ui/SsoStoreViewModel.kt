/*
 * Turns an SSO store's state into a stream of login screen states, and passes every Store member
 * straight to the injected store. Three small cold flows each read the store's state: one takes
 * the user load result, one takes the email, and one turns a failed user load into a login error.
 * viewState combines them, so each new state yields one LoginViewState. initialViewState gives a
 * fixed start with an empty, invalid email.
 */
package com.weltera.authentication.sso.ui

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import androidx.lifecycle.ViewModel
import com.weltera.api.exceptions.OfflineException
import com.weltera.api.exceptions.SamlNotConfiguredException
import app.timeentry2.User
import viewstate.HasViewState
import loadable.Loadable
import com.weltera.authentication.common.ui.LoginError
import com.weltera.authentication.common.ui.LoginViewState
import com.weltera.models.validation.Email
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import com.weltera.authentication.sso.domain.SsoAction
import com.weltera.authentication.sso.domain.SsoState
import com.weltera.komposable.architecture.Store

@HiltViewModel
class SsoStoreViewModel @Inject constructor(
    private val store: Store<SsoState, SsoAction>
) : ViewModel(), HasViewState<LoginViewState>, Store<SsoState, SsoAction> by store {

    private val loading = MutableStateFlow(false)
    /**
     * Both viewState and errorFlow collect this. Because it is cold, one viewState collector
     * subscribes to state three times: twice through this flow and once through actionFlow.
     */
    private val resultFlow = ResultFlow(state)
    private val actionFlow = ActionFlow(state)
    private val errorFlow = ErrorFlow(resultFlow)

    // The initial field value is always empty
    private val initialLoginViewState = LoginViewState(
        email =
        if ("".isNotBlank() && Email.Valid.regex.matches("")) {
            Email.Valid("")
        } else {
            // An empty string is blank, so the condition above fails and this branch is always
            // taken.
            Email.Invalid("")
        }
    )

    override val viewState: Flow<LoginViewState> =
        combine(resultFlow, actionFlow, errorFlow) { result, action, offlineState ->
            val loading = result is Loadable.Loading
            LoginViewState(user = result, email = action, isLoading = loading, error = offlineState)
        }

    override val initialViewState: LoginViewState
        get() = initialLoginViewState

    private class ResultFlow(private val flow: Flow<SsoState>) : Flow<Loadable<User>> {
        override suspend fun collect(collector: FlowCollector<Loadable<User>>) =
            flow.collect { state ->
                collector.emit(state.user)
            }
    }

    private class ActionFlow(private val flow: Flow<SsoState>) : Flow<Email> {
        override suspend fun collect(collector: FlowCollector<Email>) = flow.collect { state ->
            collector.emit(state.email)
        }
    }

    private class ErrorFlow(private val flow: Flow<Loadable<User>>) : Flow<LoginError?> {
        override suspend fun collect(collector: FlowCollector<LoginError?>) = flow.collect { result ->
            collector.emit(
                when (result) {
                    is Loadable.Error -> {
                        // Each known exception type maps to its own LoginError, and any other type
                        // becomes Unknown. A result that is not an error emits null, so the error
                        // clears.
                        when (result.exception) {
                            is OfflineException -> LoginError.Offline
                            is SamlNotConfiguredException -> LoginError.SamlNotConfigured
                            else -> LoginError.Unknown
                        }
                    }
                    else -> null
                }
            )
        }
    }
}
