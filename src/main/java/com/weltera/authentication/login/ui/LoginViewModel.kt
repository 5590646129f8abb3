/*
 * Turns the store's LoginState stream into LoginViewState values for the login screen, while
 * passing every Store member through to the injected store by delegation. The init block maps
 * state into four flows: the user load, the email, the password, and an error kind taken from a
 * failed user load. It then combines these four flows into the view state. A view state built from
 * empty inputs is also prepared during construction.
 */
package com.weltera.authentication.login.ui

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import androidx.lifecycle.ViewModel
import com.weltera.authentication.common.ui.LoginError
import com.weltera.authentication.common.ui.LoginViewState
import com.weltera.api.exceptions.ForbiddenException
import com.weltera.api.exceptions.OfflineException
import loadable.Loadable
import viewstate.HasViewState
import com.weltera.models.validation.Email
import com.weltera.models.validation.Password
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import com.weltera.authentication.login.domain.LoginAction
import com.weltera.authentication.login.domain.LoginState
import com.weltera.komposable.architecture.Store

@HiltViewModel
internal class LoginViewModel @Inject constructor(store: Store<LoginState, LoginAction>) : ViewModel(), HasViewState<LoginViewState>,
    Store<LoginState, LoginAction> by store {

    /**
     * Holds the cold flow built by combine; each collector of viewState starts its own collection
     * of the store's state.
     */
    private val viewStateFlow: Flow<LoginViewState>

    override val initialViewState: LoginViewState

    override val viewState: Flow<LoginViewState>
        get() = viewStateFlow

    init {
        // These flows carry, in order, the user Loadable, the email and the password from each
        // LoginState.
        val loginResultFlow = state.map { it.user }
        val clientInfoFlow = state.map { it.email }
        val formFieldFlow = state.map { it.password }
        // Gives null unless the user load failed. A ForbiddenException with errorCode 0 gives
        // Forbidden and 1 gives ForbiddenCode1; null or any other code, for example 7, gives
        // ForbiddenOther.
        val errorKindFlow = loginResultFlow.map {
            if (it !is Loadable.Error) {
                null
            } else {
                // Copying the exception into a local lets the when branches smart-cast it so
                // errorCode can be read.
                val exception = it.exception
                when (exception) {
                    is OfflineException -> LoginError.Offline
                    is ForbiddenException -> {
                        when (exception.errorCode) {
                            0 -> LoginError.Forbidden
                            1 -> LoginError.ForbiddenCode1
                            null -> LoginError.ForbiddenOther
                            else -> LoginError.ForbiddenOther
                        }
                    }
                    else -> LoginError.Unknown
                }
            }
        }

        // The empty starting e-mail is validated the same way as typed input
        val initialEmail = if ("".isNotBlank() && Email.Valid.regex.matches("")) Email.Valid("") else Email.Invalid("")
        initialViewState = LoginViewState(
            email = initialEmail,
            password = Password.from("")
        )

        // Emits only after all four flows have produced a value, then again whenever any of them
        // emits; isLoading is true only while the user is Loadable.Loading.
        viewStateFlow = combine(
            loginResultFlow,
            clientInfoFlow,
            formFieldFlow,
            errorKindFlow
        ) { loginResultValue, clientInfoValue, formFieldValue, errorKindValue ->
            LoginViewState(
                user = loginResultValue,
                email = clientInfoValue,
                password = formFieldValue,
                isLoading = loginResultValue is Loadable.Loading,
                error = errorKindValue
            )
        }
    }
}
