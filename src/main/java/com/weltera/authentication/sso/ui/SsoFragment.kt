/*
 * Hosts a Compose SSO page whose user, email and error inputs are all derived from the single
 * state flow of SsoStoreViewModel, and whose UI actions go to that store's dispatch. Once the view
 * exists, it also watches that state for deep-link URIs and sends back only those matching the
 * auth scheme as HandleDeepLink actions. Closing sends a clean-up action to a separate
 * CleaningUpViewModel.
 */
package com.weltera.authentication.sso.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.weltera.api.exceptions.OfflineException
import com.weltera.api.exceptions.SamlNotConfiguredException
import loadable.Loadable
import com.weltera.authentication.R
import com.weltera.authentication.common.domain.AuthenticationAction
import com.weltera.authentication.common.ui.CleaningUpViewModel
import com.weltera.authentication.sso.domain.SsoAction
import com.weltera.common.feature.compose.extensions.createComposeView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
internal class SsoFragment : Hilt_SsoFragment() {
    private val store: SsoStoreViewModel by viewModels()
    private val cleaningUpStore: CleaningUpViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.createComposeView {
            SsoPage(
                userFlow = store.state.map { it.user },
                emailFlow = store.state.map { it.email },
                errorFlow = store.state.map {
                    // Stays empty unless the user is Loadable.Error with a non-null exception; for
                    // example, an OfflineException gives the offline_error string.
                    var errorMessage = ""
                    (it.user as? Loadable.Error)?.exception?.apply {
                        errorMessage = errorMessage()
                    }
                    errorMessage
                },
                closeAction = ::onClose,
                dispatcher = store::dispatch
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed;
        // states with null deepLinkData are skipped.
        store.state
            .mapNotNull { it.deepLinkData }
            .onEach(::handleDeepLink)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun onClose() = cleaningUpStore.dispatch(AuthenticationAction.CleanUpState)

    private fun Exception.errorMessage(): String {
        // Returns an empty message when the fragment has no context, for example after it is
        // detached.
        val ctx = context ?: return ""
        return when (this) {
            is SamlNotConfiguredException -> ctx.getString(R.string.sso_not_configured_error)
            is OfflineException -> ctx.getString(R.string.offline_error)
            else -> ctx.getString(R.string.something_went_wrong_try_again)
        }
    }

    private fun handleDeepLink(deepLinkData: Uri) {
        // URIs with any other scheme, or no scheme, are dropped.
        if (deepLinkData.scheme != getString(R.string.togglauth_scheme)) return
        store.dispatch(SsoAction.HandleDeepLink(deepLinkData))
    }
}
