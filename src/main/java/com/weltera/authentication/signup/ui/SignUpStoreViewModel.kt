/*
 * Wraps an injected sign-up store in a Hilt view model and forwards the Store interface to it by
 * delegation. It also derives a login view state from the store's state. Each projection reads the
 * same store.state flow, so one state update can refresh several inputs of the combined view
 * state. initialViewState supplies a value before the combined flow first emits.
 */
package com.weltera.authentication.signup.ui

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import androidx.lifecycle.ViewModel
import com.weltera.api.exceptions.EmailIsAlreadyUsedException
import com.weltera.api.exceptions.OfflineException
import viewstate.HasViewState
import loadable.Loadable
import com.weltera.models.validation.Email
import com.weltera.models.validation.Password
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import com.weltera.authentication.common.ui.LoginError
import com.weltera.authentication.common.ui.LoginViewState
import com.weltera.authentication.signup.domain.SignUpAction
import com.weltera.authentication.signup.domain.SignUpState
import com.weltera.komposable.architecture.Store

@HiltViewModel
internal class SignUpStoreViewModel @Inject constructor(
    private val store: Store<SignUpState, SignUpAction>
) : ViewModel(), Store<SignUpState, SignUpAction> by store, HasViewState<LoginViewState> {

    override val viewState: Flow<LoginViewState> = run {
        val resultFlow = store.state.map { it.user }
        val fieldsFlow = store.state.map { it.email }
        val validationFlow = store.state.map { it.password }
        // Maps only a failed user load to a LoginError. The two known exceptions get their own
        // cases, and any other failure becomes Unknown. Every non-error state yields null, which
        // clears a shown error.
        val errorFlow = resultFlow.map { resource ->
            when (resource) {
                is Loadable.Error -> when (resource.exception) {
                    is EmailIsAlreadyUsedException -> LoginError.EmailAlreadyUsed
                    is OfflineException -> LoginError.Offline
                    else -> LoginError.Unknown
                }
                else -> null
            }
        }

        // combine emits only after each of the four flows has produced a value, then again
        // whenever any one changes. The view state counts as loading while the user is Loading.
        combine(resultFlow, fieldsFlow, validationFlow, errorFlow) { resource, fields, email, error ->
            LoginViewState(
                user = resource,
                email = fields,
                password = email,
                isLoading = resource is Loadable.Loading,
                error = error
            )
        }
    }

    /**
     * Used until the combined flow first emits. user, isLoading and error are omitted here, so
     * LoginViewState's defaults apply to them.
     */
    override val initialViewState: LoginViewState = LoginViewState(
        email = Email.Invalid(""),
        password = Password.from("")
    )
}
