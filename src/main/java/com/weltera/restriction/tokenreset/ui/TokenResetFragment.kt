/*
 * Shows a Compose token-reset page driven by one store view model: the page receives separate
 * flows mapped from the store's state and sends actions back through dispatch. Creating the view
 * announces ViewAppeared, and back presses are reported to the store before the hosting activity
 * finishes.
 */
package com.weltera.restriction.tokenreset.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import com.weltera.api.exceptions.ForbiddenException
import com.weltera.api.exceptions.OfflineException
import com.weltera.common.feature.compose.extensions.createComposeView
import com.weltera.restriction.R
import com.weltera.restriction.tokenreset.domain.TokenResetAction
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.map

@AndroidEntryPoint
internal class TokenResetFragment : Hilt_TokenResetFragment() {

    private val store: TokenResetStoreViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        inflater.createComposeView {
            // Every flow projects the same store state; a null error, or a lookup made with no
            // attached context, becomes an empty string.
            TokenResetPage(
                passwordFlow = store.state.map { it.password },
                errorFlow = store.state.map { it.error?.errorMessage() ?: "" },
                loadingFlow = store.state.map { it.loading },
                emailHintFlow = store.state.map { it.email.value },
                confirmationDisplayedFlow = store.state.map { it.confirmationDisplayed },
                dispatcher = store::dispatch
            )
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        store.dispatch(TokenResetAction.ViewAppeared)
        // Tied to the view lifecycle so it is dropped with the view; BackPressed is dispatched
        // before finish.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            store.dispatch(TokenResetAction.BackPressed)
            activity?.finish()
        }
    }

    /**
     * Unlisted exception types fall back to the generic login message; returns null when the
     * fragment has no context.
     */
    fun Exception.errorMessage() =
        when (this) {
            is OfflineException -> context?.getString(R.string.offline_error)
            is ForbiddenException -> context?.getString(R.string.incorrect_password)
            else -> context?.getString(R.string.generic_login_error)
        }
}
