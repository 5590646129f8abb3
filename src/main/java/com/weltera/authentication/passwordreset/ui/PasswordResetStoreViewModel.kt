/*
 * Turns the password-reset store's state into a LoginViewState flow for the screen, as a
 * Hilt-injected view model that delegates the Store interface to the injected store. The email,
 * result and error flows are derived from that state and then combined into the view state.
 */
package com.weltera.authentication.passwordreset.ui

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import androidx.lifecycle.ViewModel
import com.weltera.authentication.common.ui.LoginError
import com.weltera.authentication.common.ui.LoginViewState
import com.weltera.api.exceptions.ApiException
import com.weltera.api.exceptions.BadRequestException
import com.weltera.api.exceptions.OfflineException
import viewstate.HasViewState
import loadable.Loadable
import com.weltera.models.validation.Email
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import com.weltera.authentication.passwordreset.domain.PasswordResetAction
import com.weltera.authentication.passwordreset.domain.PasswordResetState
import com.weltera.komposable.architecture.Store

/**
 * The state read by the derived flows below comes from the delegated store.
 */
@HiltViewModel
class PasswordResetStoreViewModel @Inject constructor(
    private val store: Store<PasswordResetState, PasswordResetAction>
) : ViewModel(), HasViewState<LoginViewState>, Store<PasswordResetState, PasswordResetAction> by store {
    private val email = state.map { it.email }
    private val result = state.map { it.resetPasswordResult }
    /**
     * BadRequestException and OfflineException are checked before the general ApiException branch,
     * so either of those maps to its own LoginError even if it is also an ApiException; anything
     * else becomes Unknown.
     */
    private val error = result.map {
        // Non-error results, including Loading, map to null, so the view state shows no error.
        when (it) {
            is Loadable.Error<String> -> when (val exception = it.exception) {
                is BadRequestException -> LoginError.BadRequest
                is OfflineException -> LoginError.Offline
                is ApiException -> LoginError.Api(exception)
                else -> LoginError.Unknown
            }
            else -> null
        }
    }

    // The empty initial input is validated the same way as typed input
    override val initialViewState =
        LoginViewState(
            email = if (!"".isBlank() && Email.Valid.regex.matches("")) Email.Valid("")
            else Email.Invalid("")
        )

    /**
     * combine emits only after email, result and error have each emitted once. isLoading is true
     * only while result is Loadable.Loading.
     */
    override val viewState =
        combine(
            email,
            result,
            error
        ) { email, result, error ->
            LoginViewState(
                email = email,
                isLoading = result is Loadable.Loading,
                error = error
            )
        }
}
