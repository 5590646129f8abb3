/*
 * Hosts the password reset page in a Compose view and wires it to two ViewModels. The reset store
 * supplies the email, the request result and the mapped error text, and it receives the page's
 * actions. The cleaning-up store handles closing. A collector started in onViewCreated waits for a
 * loaded result, shows it as a long toast and then closes; it is bound to the view lifecycle, so
 * it stops when the view is destroyed.
 */
package com.weltera.authentication.passwordreset.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.weltera.authentication.R
import com.weltera.authentication.common.domain.AuthenticationAction
import com.weltera.authentication.common.ui.CleaningUpViewModel
import com.weltera.authentication.common.ui.LoginError
import com.weltera.common.feature.compose.extensions.createComposeView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import loadable.Loadable

/**
 * The password reset screen. Once the reset email is sent, the server's message is shown and the
 * screen closes.
 */
@AndroidEntryPoint
class PasswordResetFragment : Hilt_PasswordResetFragment() {
    /**
     * Both stores are scoped to this fragment by viewModels() and are built through the Hilt-aware
     * factory from the base class.
     */
    private val store: PasswordResetStoreViewModel by viewModels()
    private val cleaningUpStore: CleaningUpViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.createComposeView {
            // Each flow is a projection of store state, and error values become localised text
            // here, so the page only ever sees a string or null.
            PasswordResetPage(
                emailFlow = store.state.map { it.email },
                closeAction = ::onClose,
                resultFlow = store.state.map { it.resetPasswordResult },
                errorFlow = store.viewState.map { viewState -> viewState.error?.let { errorMessage(it) } },
                dispatcher = store::dispatch
            )
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // mapNotNull drops every result that is not Loaded, so uninitialised, loading and error
        // states never trigger the toast or the close.
        store.state
            .mapNotNull { (it.resetPasswordResult as? Loadable.Loaded)?.value }
            .onEach { message ->
                context?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
                // Closes through the same path as the close button, whether or not a context was
                // available for the toast.
                onClose()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Only dispatches CleanUpState; what leaving the screen means is decided by the cleaning-up
     * store.
     */
    private fun onClose() = cleaningUpStore.dispatch(AuthenticationAction.CleanUpState)

    /**
     * Falls back to an empty message when detached, as there is no context to read strings from.
     */
    private fun errorMessage(error: LoginError): String {
        val ctx = context ?: return ""
        // Offline and bad-request errors get their own messages; every other LoginError falls back
        // to the generic retry text.
        return when (error) {
            LoginError.Offline -> ctx.getString(R.string.offline_error)
            LoginError.BadRequest -> ctx.getString(R.string.invalid_email_error)
            else -> ctx.getString(R.string.something_went_wrong_try_again)
        }
    }
}
