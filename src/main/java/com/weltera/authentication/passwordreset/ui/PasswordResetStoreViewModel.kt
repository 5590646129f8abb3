package com.weltera.authentication.passwordreset.ui

import androidx.lifecycle.ViewModel
import cj.LoginError
import cj.LoginViewState
import com.weltera.api.exceptions.ApiException
import com.weltera.api.exceptions.BadRequestException
import com.weltera.api.exceptions.OfflineException
import hh.HasViewState
import hh.Resource
import kl.SsoFieldAction
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import oh.PasswordResetAction
import oh.PasswordResetState
import com.weltera.komposable.architecture.Store

/**
 * Delegating Store to store lets callers read state and dispatch actions on this view model
 * directly.
 */
class PasswordResetStoreViewModel(
    private val store: Store<PasswordResetState, PasswordResetAction>
) : ViewModel(), HasViewState<LoginViewState>, Store<PasswordResetState, PasswordResetAction> by store {
    private val email = state.map { it.email }
    private val result = state.map { it.result }
    /**
     * Failures map to LoginError and any other result maps to null, so the error clears once a new
     * request starts or succeeds. BadRequest and Offline are checked before ApiException so they
     * keep their own error even if they extend it.
     */
    private val error = result.map {
        when (it) {
            is Resource.Failure<String> -> when (val exception = it.exception) {
                is BadRequestException -> LoginError.BadRequest
                is OfflineException -> LoginError.Offline
                is ApiException -> LoginError.Api(exception)
                else -> LoginError.Unknown
            }
            else -> null
        }
    }

    // The empty initial input is validated the same way as typed input
    override val initialState =
        LoginViewState(
            email = if (!"".isBlank() && SsoFieldAction.Valid.regex.matches("")) SsoFieldAction.Valid("")
            else SsoFieldAction.Invalid("")
        )

    /**
     * combine emits only after email, result and error have each emitted once. isLoading is true
     * only while result is Resource.Loading.
     */
    override val viewState =
        combine(
            email,
            result,
            error
        ) { email, result, error ->
            LoginViewState(
                email = email,
                isLoading = result is Resource.Loading,
                error = error
            )
        }
}
