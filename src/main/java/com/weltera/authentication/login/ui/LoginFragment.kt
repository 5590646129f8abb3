/*
 * Hosts the login page in a Compose view. Field values and the user's loading state come from the
 * login view model's state flow. Error text comes from its view state and is mapped here to string
 * resources. User events go back through store.dispatch, and a second view model only sends
 * CleanUpState on close.
 */
package com.weltera.authentication.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.weltera.authentication.R
import com.weltera.authentication.common.domain.AuthenticationAction
import com.weltera.authentication.common.ui.CleaningUpViewModel
import com.weltera.authentication.common.ui.LoginError
import com.weltera.common.feature.compose.extensions.createComposeView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.map

/**
 * The login screen. Closing it drops the typed data and goes back one screen.
 */
@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {
    private val store: LoginViewModel by viewModels()
    /**
     * A separate view model, used only for the cleanup dispatch when the page is closed.
     */
    private val cleaningUpStore: CleaningUpViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.createComposeView {
            // Each flow is mapped from a store flow, so the page reads the new values on every
            // emission. A null error gives a null message.
            LoginPage(
                emailFlow = store.state.map { it.email },
                passwordFlow = store.state.map { it.password },
                closeAction = ::onClose,
                userFlow = store.state.map { it.user },
                errorFlow = store.viewState.map { viewState -> viewState.error?.let { errorMessage(it) } },
                dispatcher = store::dispatch
            )
        }

    private fun onClose() = cleaningUpStore.dispatch(AuthenticationAction.CleanUpState)

    /**
     * Falls back to an empty message when detached, as there is no context to read strings from.
     */
    private fun errorMessage(error: LoginError): String {
        val ctx = context ?: return ""
        return when (error) {
            LoginError.Offline -> ctx.getString(R.string.offline_error)
            // Forbidden and ForbiddenOther share the incorrect-password text, and ForbiddenCode1
            // has its own. Every other error, Api included, falls to the generic message.
            LoginError.Forbidden, LoginError.ForbiddenOther -> ctx.getString(R.string.incorrect_password)
            LoginError.ForbiddenCode1 -> ctx.getString(R.string.incorrect_password_one_attempt_left)
            else -> ctx.getString(R.string.generic_login_error)
        }
    }
}
