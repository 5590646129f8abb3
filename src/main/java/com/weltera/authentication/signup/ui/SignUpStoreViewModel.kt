package com.weltera.authentication.signup.ui

import androidx.lifecycle.ViewModel
import com.weltera.api.exceptions.EmailIsAlreadyUsedException
import com.weltera.api.exceptions.OfflineException
import common.HasViewState
import common.Resource
import forms.EmailField
import forms.SsoFieldAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import login.LoginError
import login.LoginViewState
import signup.SignUpAction
import signup.SignUpState
import com.weltera.komposable.architecture.Store

/**
 * Delegates all Store members to the wrapped store.
 */
internal class SignUpStoreViewModel(
    private val store: Store<SignUpState, SignUpAction>
) : ViewModel(), Store<SignUpState, SignUpAction> by store, HasViewState<LoginViewState> {

    override val viewStateFlow: Flow<LoginViewState> = run {
        val resultFlow = store.state.map { it.resource }
        val fieldsFlow = store.state.map { it.fields }
        val validationFlow = store.state.map { it.email }
        // Only a failed resource maps to an error; any other resource state yields null, so the
        // view clears a shown error once a new attempt starts. Exception types not matched here
        // fall back to Unknown.
        val errorFlow = resultFlow.map { resource ->
            when (resource) {
                is Resource.Failure -> when (resource.exception) {
                    is EmailIsAlreadyUsedException -> LoginError.EmailAlreadyUsed
                    is OfflineException -> LoginError.Offline
                    else -> LoginError.Unknown
                }
                else -> null
            }
        }

        // combine emits only after each of the four flows has produced a value, then again
        // whenever any one changes. The view state counts as loading for both Loading and
        // Processing.
        combine(resultFlow, fieldsFlow, validationFlow, errorFlow) { resource, fields, email, error ->
            LoginViewState(
                resource = resource,
                fields = fields,
                email = email,
                isLoading = resource is Resource.Loading || resource is Resource.Processing,
                error = error
            )
        }
    }

    /**
     * Static starting state with empty fields, not derived from the store.
     */
    override val viewState: LoginViewState = LoginViewState(
        fields = SsoFieldAction.Invalid(""),
        email = EmailField.from("")
    )
}
