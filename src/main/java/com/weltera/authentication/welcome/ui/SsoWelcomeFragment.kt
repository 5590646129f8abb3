/*
 * Hosts the welcome page in a fragment, using the SsoLink configuration and sending page actions
 * to the store's dispatch.
 */
package com.weltera.authentication.welcome.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import com.weltera.authentication.welcome.domain.WelcomeScreenConfiguration
import com.weltera.common.feature.compose.extensions.createComposeView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SsoWelcomeFragment : Hilt_SsoWelcomeFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        inflater.createComposeView {
            // remember(this) reuses the tryToSignInWithGoogle reference across recompositions
            // until this changes, so WelcomePage gets a stable callback.
            WelcomePage(
                configuration = WelcomeScreenConfiguration.SsoLink,
                dispatcher = store::dispatch,
                signInWithGoogle = remember(this) { ::tryToSignInWithGoogle },
            )
        }
}
