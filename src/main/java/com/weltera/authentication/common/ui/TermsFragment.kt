/*
 * Hosts the terms page in a Compose view and turns each button tap into a pair of actions on a
 * Hilt-provided view model.
 */
package com.weltera.authentication.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.weltera.authentication.common.domain.AuthenticationAction
import com.weltera.common.feature.compose.extensions.createComposeView
import dagger.hilt.android.AndroidEntryPoint

/**
 * Asks the user to accept the terms before a third-party sign-up. Either answer closes the page;
 * the welcome screen below goes on with the sign-up once the terms are accepted.
 */
@AndroidEntryPoint
class TermsFragment : Hilt_TermsFragment() {
    /**
     * Scoped to this fragment and created through the Hilt factory set up in the base class.
     */
    private val store: TermsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.createComposeView {
            // Each answer sends its decision and then CleanUpState in one dispatchAll. The
            // decision is listed first, so termsAccepted is changed before the cleanup action in
            // the list.
            TermsPage(
                onAcceptTerms = { store.dispatchAll(listOf(AuthenticationAction.TermsAccepted, AuthenticationAction.CleanUpState)) },
                onRejectTerms = { store.dispatchAll(listOf(AuthenticationAction.TermsRejected, AuthenticationAction.CleanUpState)) }
            )
        }
}
