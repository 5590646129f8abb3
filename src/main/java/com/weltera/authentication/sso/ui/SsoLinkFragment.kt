/*
 * Shows SsoLinkPage in a Compose view and forwards every action the page raises to
 * SsoStoreViewModel.dispatch.
 */
package com.weltera.authentication.sso.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.weltera.common.feature.compose.extensions.createComposeView
import dagger.hilt.android.AndroidEntryPoint

/**
 * Asks the user to link the account to SSO after the identity provider handed back a
 * confirmation code for an account that is not linked yet.
 */
@AndroidEntryPoint
internal class SsoLinkFragment : Hilt_SsoLinkFragment() {
    /**
     * Scoped to this fragment by viewModels() and created through the factory the Hilt base
     * supplies.
     */
    private val store: SsoStoreViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.createComposeView {
            // Bound references to the same store's dispatch compare equal, so the page's remember
            // keys stay stable across recompositions.
            SsoLinkPage(dispatcher = store::dispatch)
        }
}
