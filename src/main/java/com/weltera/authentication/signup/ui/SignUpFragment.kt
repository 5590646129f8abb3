/*
 * Hosts the sign-up page in a Compose view. It feeds the page flows of email, password, user and
 * error text from the sign-up store and forwards page actions to that store's dispatch. Closing is
 * delegated to a separate cleaning-up store. No collector of its own runs here; what follows a
 * successful sign-up comes from the reducer's back-stack change.
 */
package com.weltera.authentication.signup.ui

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
 * The sign-up screen. Closing it drops the typed data and goes back one screen.
 */
@AndroidEntryPoint
class SignUpFragment : Hilt_SignUpFragment() {
    /**
     * Both stores are scoped to this fragment and made through the Hilt-aware default factory.
     */
    private val store: SignUpStoreViewModel by viewModels()
    private val cleaningUpStore: CleaningUpViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.createComposeView {
            // Error values are turned into localised strings here, so the page receives only text
            // or null.
            SignUpPage(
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
        // Offline and an already-used email have their own messages; any other LoginError shows
        // the generic retry text.
        return when (error) {
            LoginError.Offline -> ctx.getString(R.string.offline_error)
            LoginError.EmailAlreadyUsed -> ctx.getString(R.string.email_already_used_error)
            else -> ctx.getString(R.string.something_went_wrong_try_again)
        }
    }
}
